/*
 * Stands in for the smart-home hosts on the LAN, on loopback. UDP port 5226: every discovery
 * datagram (InnerHostFinder's MobileApp JSON) gets one UdpServerInfo reply per host. HTTP on
 * 127.0.0.1, port from the system property host.port (default 80):
 * /air_data/query_by_date.dhtml?avg=1&serverId=... gives that host's AIQAvgDataForm, another
 * serverId 404. The hosts, devices and readings come from stubs/data/hosts.json.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.valtelor.tv.aqi.vo.UdpServerInfo;

import net.zenradex.smarthome.domain.Device;
import net.zenradex.smarthome.domain.DeviceType;
import net.zenradex.smarthome.domain.DeviceWay;
import net.zenradex.smarthome.domain.FunctionType;
import net.zenradex.smarthome.domain.SensorDataVo;
import net.zenradex.smarthome.web.form.AIQAvgDataForm;

import org.apache.commons.codec.binary.Hex;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SmartHomeHost {
    /** A host of hosts.json. */
    static class Host {
        String serverId;
        String serverName;
        int version;
        List<AirDevice> devices;
    }

    /** An air sensor of hosts.json: raw values by function type, PM2.5 readings. */
    static class AirDevice {
        String id;
        String name;
        Map<FunctionType, String> values;
        List<SensorDataVo> pm25;
    }

    private static final Gson gson = new Gson();
    private static List<Host> hosts;
    private static HttpServer http;
    private static DatagramSocket udp;
    private static Thread udpThread;

    public static void start() throws IOException {
        hosts = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/data/hosts.json")), UTF_8),
                new TypeToken<List<Host>>() {}.getType());

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("host.port", 80)), 0);
        http.createContext("/air_data/query_by_date.dhtml", exchange -> {
            String query = "&" + exchange.getRequestURI().getQuery() + "&";
            for (Host host : hosts) {
                if (query.contains("&serverId=" + host.serverId + "&")) {
                    byte[] body = gson.toJson(airData(host)).getBytes(UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                    exchange.sendResponseHeaders(200, body.length);
                    exchange.getResponseBody().write(body);
                    exchange.close();
                    return;
                }
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        http.start();

        final DatagramSocket socket = new DatagramSocket(5226, InetAddress.getLoopbackAddress());
        final int port = http.getAddress().getPort();
        udp = socket;
        udpThread = new Thread(() -> {
            byte[] buff = new byte[1024];
            try {
                while (true) {
                    DatagramPacket request = new DatagramPacket(buff, buff.length);
                    socket.receive(request);
                    for (Host host : hosts) {
                        UdpServerInfo info = new UdpServerInfo();
                        info.setServerId(host.serverId);
                        info.setServerName(Hex.encodeHexString(host.serverName.getBytes(UTF_8)));
                        info.setPort(port);
                        info.setVersion(host.version);
                        byte[] reply = gson.toJson(info).getBytes(UTF_8);
                        socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                    }
                }
            } catch (IOException e) {
                // stop() closed the socket.
            }
        }, "SmartHomeHost-udp");
        udpThread.start();
    }

    public static void stop() throws InterruptedException {
        http.stop(0);
        udp.close();
        udpThread.join(); // the port is only let go once the receiving thread has left receive()
    }

    /** The host's air sensors as Devices with their six ways, and their PM2.5 readings. */
    private static AIQAvgDataForm airData(Host host) {
        AIQAvgDataForm form = new AIQAvgDataForm();
        for (AirDevice air : host.devices) {
            Device device = new Device();
            device.setId(air.id);
            device.setName(air.name);
            device.setServerId(host.serverId);
            device.setType(DeviceType.SENSOR);
            device.setFunctionType(FunctionType.COMBINATION);
            for (Map.Entry<FunctionType, String> value : air.values.entrySet()) {
                DeviceWay way = new DeviceWay();
                way.setFunctionType(value.getKey());
                way.setSensorValue(value.getValue());
                device.addDeviceWay(way);
            }
            for (SensorDataVo reading : air.pm25) {
                reading.setDeviceId(air.id);
                reading.setFunctionType(FunctionType.AIR_PM25.name());
            }
            air.pm25.sort((a, b) -> b.getDateTime().compareTo(a.getDateTime()));
            form.getAiqDevices().add(device);
            form.getDataMap().put(air.id, air.pm25);
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("SmartHomeHost: UDP 5226, HTTP " + http.getAddress());
    }
}
