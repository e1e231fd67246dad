package me.lantazo.bw.Utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Util implements Listener{

	/**
	 * The block locations around loc's block, each raised by plusY: a sphere of radius r, or a
	 * cylinder of radius r and height h. Hollow keeps only the outer shell, one block thick.
	 */
	public static List<Location> circle(Player p, Location loc, int r, int h, boolean hollow, boolean sphere, int plusY){
		
		List<Location> circleblocks = new ArrayList<Location>();
		int cx = loc.getBlockX();
		int cy = loc.getBlockY();
		int cz = loc.getBlockZ();
		
		for(int x = cx - r; x <= cx + r; x++){
			for(int z = cz - r; z <= cz + r; z++){
				for(int y = (sphere ? cy - r : cy); y < (sphere ? cy + r + 1 : cy + h); y++){
					
					double dist = (cx - x) * (cx - x) + (cz - z) * (cz - z) + (sphere ? (cy - y) * (cy - y) : 0);
					
					if(dist < r * r && !(hollow && dist < (r - 1) * (r - 1))){
						
						circleblocks.add(new Location(loc.getWorld(), x, y + plusY, z));
					}
				}
			}
		}
		return circleblocks;
	}
}
