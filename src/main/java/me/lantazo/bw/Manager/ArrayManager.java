/*
 * Static collections shared across the plugin and keyed by strings; the references are final, but
 * their contents are added and removed by the code that uses them.
 */
package me.lantazo.bw.Manager;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class ArrayManager implements Listener {

    public static final ArrayList<String> inGame = new ArrayList<>();
    public static final HashMap<String, String> inArena = new HashMap<>();
    public static final HashMap<String, ItemStack[]> inventoryContents = new HashMap<>();
    public static final HashMap<String, ItemStack[]> armorContents = new HashMap<>();
}
