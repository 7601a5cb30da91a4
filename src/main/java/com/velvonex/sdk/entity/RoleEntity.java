/*
 * Game-role holder that the game fills through setters and that is serialized under the snake_case
 * keys below. Every field is a String, so numeric values such as a level of 12 or a server id go
 * out as text, "12", exactly as the game set them.
 */
package com.velvonex.sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The game role, filled by the game and sent with requests under "role".
 */
public class RoleEntity {

    /**
     * Setters store their argument as given, with no trimming or checks, so an empty id reaches
     * the JSON unchanged.
     */
    @SerializedName("role_id")
    private String roleId;
    @SerializedName("role_name")
    private String roleName;
    @SerializedName("role_level")
    private String roleLevel;
    @SerializedName("server_id")
    private String serverId;
    @SerializedName("server_name")
    private String serverName;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
