/*
 * Permission node strings kept as shared constants so that every check uses one spelling of each
 * node.
 */
package me.lantazo.bw.Manager;

import org.bukkit.event.Listener;

public class permissionManager implements Listener {

    public static final String
            arenaCommand = "bw.arena",
            openShopCommand = "bw.shop",
            createShopSign = "bw.shop.create",
            seePlayerStats = "bw.stats";
}
