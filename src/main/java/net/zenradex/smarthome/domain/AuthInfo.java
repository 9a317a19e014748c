/*
 * Carries identity and context strings: server id, language, server name, sign key, cloud node,
 * version and enterprise user name. Either constructor builds it, and setters change fields one by
 * one; nothing is validated or derived.
 */
package net.zenradex.smarthome.domain;

public class AuthInfo {
	private String serverId = "";// 当前用户账号
	private String lang = "";// 语言
	private String serverName = "";// 服务器名
	private String signKey = "";
	/**
	 * Non-empty defaults are node "cn" and version "0"; every other field starts as an empty
	 * string.
	 */
	private String cloudServerNode = "cn";
	private String version = "0";
	private String enterpriseUsername = "";// 企业用户名

    /**
     * Leaves every field at its declared default.
     */
    public AuthInfo() {
    }

    /**
	 * @param _serverId 服务id
	 * @param _lang 语言
	 * @param _serverName 名称
	 * @param _cloudServerNode 云服务节点
	 * @param _version 版本
	 */
	public AuthInfo(String _serverId,String _lang, String _serverName, String _cloudServerNode, String _version) {
		// signKey and enterpriseUsername are not parameters, so they stay empty; passing null for
		// any argument replaces its default with null.
		this.serverId = _serverId;
		this.lang = _lang;
		this.serverName=_serverName;
        this.cloudServerNode=_cloudServerNode;
        this.version=_version;
	}

	public String getSignKey() {
		return signKey;
	}

	/**
	 * The key starts empty and changes only through this setter.
	 */
	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getServerName() {
		return serverName;
	}

	/**
	 * @param serverName 名称
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getLang() {
		return lang;
	}

	/**
	 * @param lang 语言
	 */
	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getServerId() {
		return serverId;
	}
	
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

    public String getCloudServerNode() {
        return cloudServerNode;
    }

    public void setCloudServerNode(String cloudServerNode) {
        this.cloudServerNode = cloudServerNode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEnterpriseUsername()
	{
		return enterpriseUsername;
	}

	public void setEnterpriseUsername(String enterpriseUsername)
	{
		this.enterpriseUsername = enterpriseUsername;
	}

	
	
}
