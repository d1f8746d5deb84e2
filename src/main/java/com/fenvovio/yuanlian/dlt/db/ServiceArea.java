/*
 * A LitePal model of one game server row: game, zone and server ids with their names, plus a Code.
 * The fields are private and have no getters, so LitePal reads and writes them by reflection. The
 * no-argument constructor lets LitePal build objects from query results.
 */
package com.fenvovio.yuanlian.dlt.db;

import org.litepal.crud.DataSupport;

/**
 * One game server of the ServiceArea table, looked up by its Code.
 */
public class ServiceArea extends DataSupport {
    private String GameID;
    private String GameName;
    private String ZoneID;
    private String ZoneName;
    private String ServerID;
    private String ServerName;
    private String Code;

    public ServiceArea() {
    }

    public ServiceArea(String gameID, String gameName, String zoneID, String zoneName,
                       String serverID, String serverName, String code) {
        GameID = gameID;
        GameName = gameName;
        ZoneID = zoneID;
        ZoneName = zoneName;
        ServerID = serverID;
        ServerName = serverName;
        Code = code;
    }
}
