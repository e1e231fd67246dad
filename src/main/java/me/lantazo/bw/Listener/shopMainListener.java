/*
 * Handles clicks in the shop menu: it reads the clicker's coin balance from the plugin config,
 * cancels the click so nothing can be moved, and uses the raw slot to sell an item, activate a
 * once-per-game purchase, close the menu or report the balance. Every purchase subtracts its price
 * from the config balance and saves the config. The shield and coin booster also set a flag in
 * plugin.shopItems and call plugin.saveFile(), and a set flag blocks a second purchase.
 */
package me.lantazo.bw.Listener;

import java.util.Arrays;

import me.lantazo.bw.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Shop menu click handler. The player field is overwritten on every click, and addItem reads it,
 * so addItem is only valid inside onShopClick.
 */
public class shopMainListener implements Listener {
    Player player;
    /**
     * Static, so each new listener's constructor replaces the instance that every listener shares.
     */
    static Main plugin;

    public shopMainListener(Main instance) {
        plugin = instance;
    }

    @EventHandler
    public void onShopClick(InventoryClickEvent e) {
        player = (Player) e.getWhoClicked();
        // Read before the title check, so it runs on every inventory click; a player with no
        // stored balance reads as 0.
        final int coins = plugin.getConfig().getInt("Players." + player.getName() + ".Coins");
        // Only an exact title match counts as the shop, and any raw slot other than 1, 4, 7, 21,
        // 22 or 23 is just cancelled.
        if ("§4[§cBW§4]§3 Shop".equals(e.getInventory().getTitle())) {
            e.setCancelled(true);
            // The raw slot tells the shop's slots from the same numbers in the player's own
            // inventory.
            switch (e.getRawSlot()) {
                case 1:
                    // The check is coins > 99, so at least 100 is needed, which matches the price:
                    // a balance of 100 buys it and leaves 0.
                    if (coins > 99) {
                        player.closeInventory();
                        player.sendMessage("§4[§cBW§4]§3 You bought a §bspeed potion§3.");
                        ItemStack speedPotion = new ItemStack(Material.POTION, 1, (short) 8226);
                        ItemMeta speedPotionMeta = speedPotion.getItemMeta();
                        speedPotionMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
                        speedPotionMeta.setDisplayName("§b>> §3Speed Potion §b<<");
                        speedPotionMeta.setLore(Arrays.asList("§c§l► §4Speed: §aII", "§c§l► §4Duration: §a1:30", "§c§l► §4Price: §a100 coins"));
                        speedPotion.setItemMeta(speedPotionMeta);

                        player.getInventory().addItem(speedPotion);
                        // Uses the balance read at the start of the click, so 250 coins becomes
                        // 150.
                        plugin.getConfig().set("Players." + player.getName() + ".Coins", coins - 100);
                        plugin.saveConfig();
                    } else {
                        player.closeInventory();
                        player.sendMessage("§4[§cBW§4]§3 You don't have enough coins. §b(100)");
                    }
                    break;
                case 4:
                    if (coins > 99) {
                        // The balance is checked here, but addItem reads it again and subtracts
                        // the price itself.
                        addItem(Material.ENDER_PEARL, 100, "enderpearl");
                    } else {
                        player.closeInventory();
                        player.sendMessage("§4[§cBW§4]§3 You don't have enough coins. §b(100)");
                    }
                    break;
                case 7:
                    if (coins > 149) {
                        player.closeInventory();
                        // A set flag blocks the purchase before any coins are taken, so a refused
                        // shield costs nothing.
                        if (plugin.shopItems.getBoolean(player.getName() + ".Shield.Activated")) {
                            player.sendMessage("§4[§cBW§4]§3 You can buy §b1 §3shield per game.");
                        } else {
                            player.sendMessage("§4[§cBW§4]§3 You bought a §bshield§3.");
                            ItemStack shield = new ItemStack(Material.STAINED_GLASS);
                            ItemMeta shieldMeta = shield.getItemMeta();
                            shieldMeta.setDisplayName("§b>> §3Shield §b<<");
                            shieldMeta.setLore(Arrays.asList("§c§l► §4Click to get a shield for §a3 §4seconds around you."));
                            shield.setItemMeta(shieldMeta);
                            player.getInventory().addItem(shield);
                            plugin.getConfig().set("Players." + player.getName() + ".Coins", coins - 150);
                            plugin.saveConfig();

                            // The flag is stored apart from the coin balance, which is why this
                            // file is saved separately from the config.
                            plugin.shopItems.set(player.getName() + ".Shield.Activated", true);
                            plugin.saveFile();
                        }
                    } else {
                        player.closeInventory();
                        player.sendMessage("§4[§cBW§4]§3 You don't have enough coins. §b(150)");
                    }
                    break;
                case 21:
                    if (coins > 499) {
                        player.closeInventory();
                        if (plugin.shopItems.getBoolean(player.getName() + ".CoinBooster.Activated")) {
                            player.sendMessage("§4[§cBW§4]§3 Personal coinbooster is already activated.");
                        } else {
                            player.sendMessage("§4[§cBW§4]§3 Coin booster activated for §b1 §3game.");
                            // The booster gives no item, only the deduction and the flag, and both
                            // stores are saved.
                            plugin.getConfig().set("Players." + player.getName() + ".Coins", coins - 500);
                            plugin.shopItems.set(player.getName() + ".CoinBooster.Activated", true);
                            plugin.saveFile();
                            plugin.saveConfig();
                        }
                    } else {
                        player.sendMessage("§4[§cBW§4]§3 You don't have enough coins. §b(500)");
                        player.closeInventory();
                    }
                    break;
                case 22:
                    player.closeInventory();
                    break;
                case 23:
                    player.closeInventory();
                    player.sendMessage("§4[§cBW§4]§3 You currently have §b" + coins + " §3coins.");
                    break;
            }
        }
    }

    /**
     * The balance is read again from the config instead of being passed in, and exactly one item
     * of the given material is added; itemName appears only in the message.
     */
    private void addItem(Material item, int price, String itemName) {
        final int coins = plugin.getConfig().getInt("Players." + player.getName() + ".Coins");

        player.closeInventory();
        player.sendMessage("§4[§cBW§4]§3 You bought a §b" + itemName + "§3.");
        player.getInventory().addItem(new ItemStack(item));
        plugin.getConfig().set("Players." + player.getName() + ".Coins", coins - price);
        plugin.saveConfig();
    }
}
