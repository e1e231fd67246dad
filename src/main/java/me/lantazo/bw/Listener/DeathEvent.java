/*
 * Treats any arrow fired by a player that hits a player as a kill, whether or not either is listed
 * in ArrayManager.inGame. It reads the shooter's coins and kills and the target's deaths from the
 * config, then adds 20 coins if the shooter's CoinBooster flag in shopItems is set, or 10
 * otherwise. It also adds one kill and one death, sets the target's health to zero and saves. The
 * booster branch also restores the target's saved inventory and sends them to the lobby itself.
 */
package me.lantazo.bw.Listener;

import me.lantazo.bw.Main;
import me.lantazo.bw.Manager.ArrayManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DeathEvent  implements Listener{

	Main asn;

	public DeathEvent(Main instance){
		
		this.asn = instance;
	}
	
	@EventHandler
	public void onArrowHit(EntityDamageByEntityEvent e){
		
		if(e.getDamager() instanceof Arrow){
			
			Arrow f = (Arrow) e.getDamager();
			// Null when the damaged entity is not a player; it is only used inside the player
			// check below.
			Player t = e.getEntity() instanceof Player ? (Player) e.getEntity() : null;
			
			// Arrows from dispensers or mobs have a non-player shooter and are ignored.
			if(f.getShooter() instanceof Player){
				
				Player shooter = (Player) f.getShooter();
				
				if(e.getEntity() instanceof Player){
					
					// Missing keys read as 0, so a shooter's first kill starts from 0 coins and 0
					// kills.
					int coins = asn.getConfig().getInt("Players." + shooter.getName() + ".Coins");
					int kills = asn.getConfig().getInt("Players." + shooter.getName() + ".Kills");
					int deaths = asn.getConfig().getInt("Players." + t.getName() + ".Deaths");
							
					// With the shooter's booster, the reward is 20 coins instead of 10. The target
					// stays in inGame, so RespawnEvent restores their items and sends them to the
					// lobby.
					if(asn.shopItems.getBoolean(shooter.getName() + ".CoinBooster.Activated")){
						
						asn.getConfig().set("Players." + shooter.getName() + ".Coins", coins + 20);
						asn.getConfig().set("Players." + shooter.getName() + ".Kills", kills + 1);
						asn.getConfig().set("Players." + t.getName() + ".Deaths", deaths + 1);
						asn.saveConfig();
						
						shooter.sendMessage("§6Personal coin booster is activated.");
						shooter.sendMessage("§4[§cBW§4]§3 You killed§b " + e.getEntity().getName() + "§3. §c(+ 20 coins)");
						// Health is forced to zero, so a single arrow kills whatever damage the
						// hit itself dealt.
						t.setHealth(0.0);
						t.setGameMode(GameMode.SURVIVAL);
						t.getInventory().clear();
						t.updateInventory();
						t.getInventory().setContents(ArrayManager.inventoryContents.get(t.getName()));
						t.getInventory().setArmorContents(ArrayManager.armorContents.get(t.getName()));
						
						int x = asn.getConfig().getInt("BW.Lobby.X");
						int y = asn.getConfig().getInt("BW.Lobby.Y");
						int z = asn.getConfig().getInt("BW.Lobby.Z");

						World w = Bukkit.getWorld(asn.getConfig().getString("BW.Lobby.W"));

				
						Location hub = new Location(w, x, y, z);

					
						t.teleport(hub);
						
						// If the target also has a booster, their whole shopItems entry is erased.
						if(asn.shopItems.getBoolean(t.getName() + ".CoinBooster.Activated")){
							
							// Setting the player's root key to null deletes every shop entry under
							// that name, including any Shield entry.
							asn.shopItems.set(t.getName(), null);
							asn.saveFile();
							return;
						}
						
						return;
					}
					
					// Without a booster the shooter gains 10 coins: 30 stored coins become 40.
					shooter.sendMessage("§4[§cBW§4]§3 You killed§b " + e.getEntity().getName() + "§3. §c(+ 10 coins)"); 
					e.getEntity().sendMessage("§4[§cBW§4]§3 You were killed by §b" + shooter.getName() + "§3."); 
					// The target is killed while still listed in inGame, so RespawnEvent will
					// restore and relocate them.
					t.setHealth(0.0);
					t.sendMessage("§4[§cBW§4]§3 You have left the game.");
					asn.getLogger().info("DEBUG 3");
					
					asn.getConfig().set("Players." + shooter.getName() + ".Coins", coins + 10);
					asn.getConfig().set("Players." + shooter.getName() + ".Kills", kills + 1);
					asn.getConfig().set("Players." + t.getName() + ".Deaths", deaths + 1);
					asn.saveFile();
					asn.saveConfig();
				}
			}
		}
	}

}
