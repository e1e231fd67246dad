/*
 * Builds a fresh 27-slot shop inventory for one player and opens it. The three purchasable items
 * sit in the top row, nine identical panes fill slots 9 to 17 as a divider, and the booster, close
 * button and coin readout sit in the bottom row. The coin count is read from the player's config
 * entry when the shop is built, so the shop must be rebuilt to show a new balance.
 */
package me.lantazo.bw.GUI;

import java.util.Arrays;

import me.lantazo.bw.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class shopGUIInterface implements Listener{

	/**
	 * Replaced on every setShopItems call, so it always refers to the inventory most recently
	 * built for any player.
	 */
	public static Inventory shop;

	/**
	 * Set by the constructor; setShopItems reads coins through it and needs it set before the
	 * first call.
	 */
	static Main asn;
	public shopGUIInterface(Main instance){
		asn = instance;
	}


	public static void setShopItems(Player p){
		shop = Bukkit.createInventory(null, 27, "§4[§cBW§4]§3 Shop");

		ItemStack speedPotion = new ItemStack(Material.POTION, 1, (short)8226);
		ItemMeta msp = speedPotion.getItemMeta();
		msp.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		msp.setDisplayName("§b>> §3Speed Potion §b<<");
		// Price, effect and duration in the lore are display text only; nothing in this method
		// charges the player or applies the effect.
		msp.setLore(Arrays.asList("§c§l► §4Speed: §aII",
				"§c§l► §4Duration: §a1:30",
				"§c§l► §4Price: §a100 coins"));
		speedPotion.setItemMeta(msp);

		ItemStack enderPearl = new ItemStack(Material.ENDER_PEARL);
		ItemMeta mep = enderPearl.getItemMeta();
		mep.setDisplayName("§b>> §3Enderpearl §b<<");
		mep.setLore(Arrays.asList("§c§l► §4Teleport to another location"));
		enderPearl.setItemMeta(mep);

		ItemStack coinsItem = new ItemStack(Material.EMERALD);
		// getInt returns 0 when the player has no Coins entry yet, so new players see 0 coins.
		int coins = asn.getConfig().getInt("Players."+p.getName()+".Coins");
		ItemMeta mci = coinsItem.getItemMeta();
		mci.setDisplayName("§b>> §3Coins §b<<");
		mci.setLore(Arrays.asList("§c§l► §4You currently have",
				"   §a"+coins+" §4 coins"));
		coinsItem.setItemMeta(mci);

		ItemStack shield = new ItemStack(Material.STAINED_GLASS);
		ItemMeta ms = shield.getItemMeta();
		ms.setDisplayName("§b>> §3Shield §b<<");
		ms.setLore(Arrays.asList("§c§l► §4Get a shield for§a 3 §4seconds around you.",
				"§c§l► §4Price: §a150 coins"));
		shield.setItemMeta(ms);

		ItemStack personalCoinBooster = new ItemStack(Material.EXP_BOTTLE);
		ItemMeta mpcb = personalCoinBooster.getItemMeta();
		mpcb.setDisplayName("§b>> §3Coin Booster §b<<");
		mpcb.setLore(Arrays.asList("§c§l► §4Personal coin booster",
				"§c§l► §4Experience after one game",
				"§c§l► §4Booster: §ax2",
				"§c§l► §4Price: §a500 coins"));
		personalCoinBooster.setItemMeta(mpcb);

		ItemStack closeInv = new ItemStack(Material.BARRIER);
		ItemMeta mc = closeInv.getItemMeta();
		mc.setDisplayName("§b>> §3Close Shop §b<<");
		mc.setLore(Arrays.asList("§c§l► §4Click to close the menu."));
		closeInv.setItemMeta(mc);

		ItemStack rand = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte)1);
		ItemMeta mr = rand.getItemMeta();
		mr.setDisplayName("§6-=(*)=-");

		rand.setItemMeta(mr);

		shop.setItem(1, speedPotion);

		shop.setItem(4, enderPearl);
		shop.setItem(7, shield);

		shop.setItem(9, rand);
		shop.setItem(10, rand);
		shop.setItem(11, rand);
		shop.setItem(12, rand);
		shop.setItem(13, rand);
		shop.setItem(14, rand);
		shop.setItem(15, rand);
		shop.setItem(16, rand);
		shop.setItem(17, rand);

		// Slot 22 is the middle of the bottom row (18 to 26), so the close button sits between the
		// booster at 21 and the coins at 23.
		shop.setItem(21, personalCoinBooster);

		shop.setItem(23, coinsItem);

		shop.setItem(22, closeInv);

		// The inventory is only opened here; clicks on these items are handled elsewhere.
		p.openInventory(shop);
	}
}
