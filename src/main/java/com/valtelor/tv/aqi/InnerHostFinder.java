/*
 * Discovers hosts on the local network over UDP. findHost opens one DatagramSocket, starts a
 * UdpReceiveHandler thread reading it, and sends a JSON hello to port 5226; replies carrying a
 * serverId are parsed into UdpServerInfo and stored by serverId. After the caller's thread sleeps
 * through the timeout, stop closes the socket, which ends the reader loop and clears the shared
 * fields for the next search.
 */
package com.valtelor.tv.aqi;

import com.google.gson.Gson;
import com.valtelor.tv.aqi.vo.MobileApp;
import com.valtelor.tv.aqi.vo.UdpServerInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.codec.binary.Hex;

public class InnerHostFinder {
    private static InnerHostFinder instance;
    private int broadcastPort = 5226;
    private DatagramSocket broadcastSocket;
    private UdpReceiveHandler broadcastReceiveHandler;

    public static InnerHostFinder getInstance() {
        if (instance == null) {
            instance = new InnerHostFinder();
        }
        return instance;
    }

    /**
     * Returns a new map that the reader fills while the socket is open; it is empty when no host
     * answers.
     */
    public Map<String, UdpServerInfo> findHost(int timeOut) {
        Map<String, UdpServerInfo> udpContext = new ConcurrentHashMap<>();
        try {
            if (broadcastSocket == null) {
                broadcastSocket = new DatagramSocket();
                broadcastReceiveHandler = new UdpReceiveHandler(broadcastSocket, udpContext);
                broadcastReceiveHandler.start();
            }
            new Thread(new Runnable() {
                public void run() {
                    sendBroadcast();
                }
            }).start();
            try {
                // A shorter timeout is raised to the 500 ms floor: findHost(200) still waits 500
                // ms, while findHost(1000) waits 1000 ms.
                if (timeOut < 500) {
                    timeOut = 500;
                }
                Thread.sleep(timeOut);
            } catch (InterruptedException e) {

            }
            // Closing the socket makes the reader's blocked receive throw, and stopFlg, set just
            // before, tells the reader to exit instead of logging.
            stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return udpContext;
    }

    /**
     * Does nothing when no socket is open, for example when called again after findHost has
     * already stopped.
     */
    public void stop() {
        if (broadcastSocket != null) {
            broadcastReceiveHandler.stopFlg = true;
            broadcastSocket.close();
            broadcastSocket = null;
            broadcastReceiveHandler = null;
        }
    }

    private void sendBroadcast() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    MobileApp mobileApp = new MobileApp();
                    // Falls back to a fixed uid while SnbAppContext.imei is still empty, which is
                    // its value until MainActivity.onCreate sets it.
                    mobileApp.setUid(SnbAppContext.imei.equals("") ? "hello" : SnbAppContext.imei);
                    mobileApp.setAppType("Android");
                    mobileApp.setVersion("");
                    String json = new Gson().toJson(mobileApp);
                    byte[] buff = json.getBytes();
                    DatagramPacket gdp = new DatagramPacket(buff, buff.length,
                            InetAddress.getByName(System.getProperty("aqi.discoveryAddress", "255.255.255.255")), broadcastPort);
                    // Three sends 10 ms apart give hosts more chances to answer over lossy UDP;
                    // repeated replies overwrite a single entry per serverId.
                    for (int i = 0; i < 3; i++) {
                        broadcastSocket.send(gdp);
                        Thread.sleep(10);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private class UdpReceiveHandler extends Thread {
        DatagramSocket receiveSocket;
        boolean stopFlg = false;
        Map<String, UdpServerInfo> udpContext;

        public UdpReceiveHandler(DatagramSocket s, Map<String, UdpServerInfo> udpContext) {
            this.receiveSocket = s;
            this.udpContext = udpContext;
        }

        @Override
        public void run() {
            while (!stopFlg) {
                DatagramPacket gdpraw;
                String str;
                try {
                    byte[] buff = new byte[1024];
                    gdpraw = new DatagramPacket(buff, buff.length);
                    receiveSocket.receive(gdpraw);
                    str = new String(buff, 0, gdpraw.getLength());
                } catch (Exception e) {
                    // After stop, the receive error is the expected exit and is not logged;
                    // continue goes back to the while test, which then ends the loop.
                    if (!stopFlg) {
                        e.printStackTrace();
                    }
                    continue;
                }
                try {
                    // Only replies containing a serverId key are parsed; anything else, including
                    // malformed JSON caught below, is dropped silently.
                    if (("" + str).indexOf("{\"serverId\":") != -1) {
                        Gson gson = new Gson();
                        UdpServerInfo info = gson.fromJson(str, UdpServerInfo.class);
                        info.setIp(gdpraw.getAddress().toString().replace("/", ""));
                        // 主机名以十六进制编码传输
                        Hex h = new Hex();
                        String name = info.getServerName();
                        // Each pair of hex digits becomes one byte, so "616263" decodes to "abc";
                        // the bytes are turned back into text with the platform default charset.
                        String newName = new String(h.decode(name.getBytes("UTF-8")));
                        info.setServerName(newName);
                        udpContext.put(info.getServerId(), info);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    public static void main(String[] a) {
        InnerHostFinder rt = InnerHostFinder.getInstance();
        Map<String, UdpServerInfo> map = rt.findHost(1000);
        rt.stop();
        for (String s : map.keySet()) {
            System.out.println(s);
        }
    }
}
