/*
 * Drives the whole plugin through StandInServer. Each test feeds typed lines for players and the
 * server, such as ops, commands, shop clicks, shots, respawns and waits. It then checks the
 * printed transcript and the YAML the plugin saved under BowWars in the temporary folder. run
 * starts a server on that folder, feeds the lines in order and returns the output. file reads a
 * saved file back, and coins seeds config.yml with a balance, so it goes before run. The plugin's
 * in-game list is static, so freshGame clears it before every test, and SETUP gives several tests
 * a lobby and a two-player arena.
 */
package me.lantazo.bw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.lantazo.bw.Manager.ArrayManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Each test drives the plugin through the stand-in server with typed lines, as a user does. */
public class BowWarsTest {

	/**
	 * A fresh directory per test serves as the server root, so saved YAML never carries over from
	 * one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** An op "admin" sets the lobby at the spawn (world 0 64 0) and arena "a" for two players at arena 10 64 10. */
	static final String SETUP = "op admin\nadmin /bwarena setlobby\nadmin /bwarena create a\nadmin tp 10 64 10 arena\n"
			+ "admin /bwarena spawnpoint a\nadmin /bwarena maxplayer a 2\n";

	@Before
	public void freshGame() {
		// The plugin keeps its games in static lists, which a server restart empties.
		ArrayManager.inGame.clear();
	}

	/** Starts the server with the plugin from the test class path, runs the lines and returns what it printed. */
	private String run(String lines) throws Exception {
		// Every printed line, with player messages prefixed by [name], goes into one buffer that
		// is read back as UTF-8 so the § colour codes survive.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(folder.getRoot(), out);
		server.load(getClass().getClassLoader());
		// Lines run in order, and each later line sees the state that earlier ones left, such as a
		// joined game or a bought item.
		for (String line : lines.split("\n")) {
			server.line(line);
		}
		return out.toString("UTF-8");
	}

	/**
	 * A file the plugin never saved loads as an empty configuration, so get on it returns null.
	 */
	private FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "BowWars/" + name));
	}

	private void coins(String player, int coins) throws Exception {
		new File(folder.getRoot(), "BowWars").mkdirs();
		// Writes a whole config.yml holding only this player's balance: coins("joe", 100) gives
		// Players, joe, Coins: 100.
		String yml = "Players:\n  " + player + ":\n    Coins: " + coins + "\n";
		Files.write(new File(folder.getRoot(), "BowWars/config.yml").toPath(), yml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesShopItemsAndStopDisables() throws Exception {
		String out = run("stop");
		assertTrue(out.contains("[Server] §4[§cBW§4]§3 Plugin succesfully enabled."));
		assertTrue(out.contains("[Server] §4[§cBW§4]§3 Plugin succesfully disabled."));
		assertTrue(new File(folder.getRoot(), "BowWars/shopItems.yml").exists());
	}

	@Test
	public void arenaHelpIsForOpsOnly() throws Exception {
		// guest was never opped, so it gets Main.perms and no Arena.x section is written, while
		// admin's bare /bwarena prints the help lines.
		String out = run("op admin\nadmin /bwarena\nguest /bwarena create x");
		assertTrue(out.contains("[admin] §b/bwarena setlobby §7- §3Set the lobby."));
		assertTrue(out.contains("[guest] " + Main.perms));
		assertNull(file("config.yml").get("Arena.x"));
	}

	@Test
	public void setupCommandsWriteConfig() throws Exception {
		// a already exists from SETUP, so creating it again gives the "already exist" message. b
		// is created and then removed to show that removal deletes its section.
		String out = run(SETUP + "admin /bwarena create a\nadmin /bwarena create b\nadmin /bwarena remove b");
		FileConfiguration config = file("config.yml");
		// The lobby comes from admin's position at setup, world 0 64 0, and the spawnpoint from
		// the later tp to arena 10 64 10.
		assertEquals(0, config.getInt("BW.Lobby.X"));
		assertEquals(64, config.getInt("BW.Lobby.Y"));
		assertEquals("world", config.getString("BW.Lobby.W"));
		assertEquals("world", config.getString("Arena.a.World"));
		assertTrue(out.contains("[admin] §4[§cBW§4]§3 Arena already exist."));
		assertEquals(10, config.getInt("Arena.a.Spawnpoint.X"));
		assertEquals("arena", config.getString("Arena.a.Spawnpoint.W"));
		assertEquals(2, config.getInt("Arena.a.maxPlayers"));
		assertTrue(out.contains("[admin] §4[§cBW§4]§3 Arena §bb §3removed."));
		assertNull(config.get("Arena.b"));
	}

	@Test
	public void missingArenaAndBadArgumentsAreReported() throws Exception {
		String out = run("op admin\nadmin /bwarena remove x\nadmin /bwarena spawnpoint x\nadmin /bwarena maxplayer x 3\nadmin /bwarena nothing");
		// Split with limit -1 keeps trailing empty pieces, so the piece count minus one counts the
		// occurrences. remove, spawnpoint and maxplayer on the missing x give 3.
		assertEquals(3, out.split("Arena doesn't exist.", -1).length - 1);
		assertTrue(out.contains("[admin] /bwarena [create|remove|spawnpoint|maxplayer|setlobby]"));
		assertNull(file("config.yml").get("Arena"));
	}

	@Test
	public void bwHelp() throws Exception {
		assertTrue(run("anyone /bw").contains("[anyone] §b/bw join <arena> §7- §3Join a game."));
	}

	@Test
	public void joinAndLeave() throws Exception {
		coins("joe", 100);
		// joe buys the enderpearl at shop slot 4 for 100 coins before joining. The leave check
		// finds it again in slot 0 after the game kit is gone.
		String out = run(SETUP + "op joe\njoe /bw shop\njoe click 4\njoe /bw join a\njoe inv\njoe hunger\njoe /bw leave\njoe inv\njoe hunger");
		String join = out.substring(out.indexOf("[joe] teleported to arena 10 64 10\n[joe] §4[§cBW§4]§3 You have joined the game."));
		assertTrue(join.contains("[joe] ADVENTURE, health 20.0, at arena 10 64 10\n  0: BOW x1\n    name: §3Bow\n"
				+ "    enchant: ARROW_DAMAGE 3\n    enchant: ARROW_INFINITE 1\n  1: ARROW x1"));
		// Hunger changes are cancelled while joe is in game, and the same check reads not
		// cancelled after leaving.
		assertTrue(join.contains("hunger cancelled"));
		String leave = join.substring(join.indexOf("[joe] §4[§cBW§4]§3 You have left the game."));
		assertTrue(leave.contains("[joe] teleported to world 0 64 0\n[joe] SURVIVAL, health 20.0, at world 0 64 0\n  0: ENDER_PEARL x1\nhunger not cancelled"));
	}

	@Test
	public void joinAndLeaveRefusals() throws Exception {
		// Arena b, with a maximum of 1, takes p2 and refuses p3. Lowering a's maximum to 0 then
		// refuses p4, although a holds only p1.
		String out = run(SETUP + "p1 /bw leave\np1 /bw join x\np1 /bw join a\np1 /bw join a\nadmin /bwarena create b\n"
				+ "admin /bwarena spawnpoint b\nadmin /bwarena maxplayer b 1\np2 /bw join b\np3 /bw join b\nadmin /bwarena maxplayer a 0\np4 /bw join a");
		assertTrue(out.contains("[p1] §4[§cBW§4]§3 You are not ingame."));
		assertTrue(out.contains("[p1] §4[§cBW§4]§3 Arena doesn't exist."));
		assertTrue(out.contains("[p1] §4[§cBW§4]§3 You are already ingame."));
		assertTrue(out.contains("[p2] §4[§cBW§4]§3 You have joined the game."));
		// Each arena counts its own players, and a lowered maximum refuses too.
		assertTrue(out.contains("[p3] §4[§cBW§4]§3 This game is full, try another game."));
		assertTrue(out.contains("[p4] §4[§cBW§4]§3 This game is full, try another game."));
	}

	@Test
	public void statsShowConfigAndLockClicks() throws Exception {
		// s1's arrow kill on s2 gives the 1 kill, 0 deaths and 10 coins that admin's stats view
		// shows. The click on slot 11 is cancelled, and s1, who is not an op, is refused.
		String out = run(SETUP + "s1 /bw join a\ns2 /bw join a\ns1 shoot s2\nadmin /bw stats s1\nadmin click 11\ns1 /bw stats s1");
		assertTrue(out.contains("[admin] opened \"§cStats§3 s1\"\n  11: DIAMOND_SWORD x1\n    name: §b>> §3Kills §b<<\n    lore: §c§l• §41\n"
				+ "  13: SKULL_ITEM x1\n    name: §b>> §3Deaths §b<<\n    lore: §c§l• §40\n  15: EMERALD x1\n    name: §b>> §3Coins §b<<\n    lore: §c§l• §410\nclick cancelled"));
		assertTrue(out.contains("[s1] " + Main.perms));
	}

	@Test
	public void shopShowsCoinsAndSellsItems() throws Exception {
		coins("buyer", 1000);
		// Slot 55 of the view is slot 1 of the buyer's own hotbar, which buys nothing.
		String out = run("op buyer\nbuyer /bw shop\nbuyer click 55\nbuyer /bw shop\nbuyer click 1\nbuyer /bw shop\nbuyer click 4\nbuyer /bw shop\nbuyer click 7\n"
				+ "buyer /bw shop\nbuyer click 21\nbuyer /bw shop\nbuyer click 22\nbuyer /bw shop\nbuyer click 23\nbuyer inv\nguest /bw shop");
		assertTrue(out.contains("  23: EMERALD x1\n    name: §b>> §3Coins §b<<\n    lore: §c§l► §4You currently have\n    lore:    §a1000 §4 coins"));
		assertTrue(out.contains("[buyer] §4[§cBW§4]§3 You bought a §bspeed potion§3."));
		assertTrue(out.contains("[buyer] §4[§cBW§4]§3 You bought a §benderpearl§3."));
		assertTrue(out.contains("[buyer] §4[§cBW§4]§3 You bought a §bshield§3."));
		assertTrue(out.contains("[buyer] §4[§cBW§4]§3 Coin booster activated for §b1 §3game."));
		// 1000 minus 100 for the potion (slot 1), 100 for the enderpearl (slot 4), 150 for the
		// shield (slot 7) and 500 for the booster (slot 21) leaves 150.
		assertTrue(out.contains("[buyer] §4[§cBW§4]§3 You currently have §b150 §3coins."));
		assertTrue(out.contains("  0: POTION x1\n    name: §b>> §3Speed Potion §b<<"));
		assertTrue(out.contains("  1: ENDER_PEARL x1\n  2: STAINED_GLASS x1\n    name: §b>> §3Shield §b<<"));
		assertTrue(out.contains("[guest] " + Main.perms));
		assertEquals(150, file("config.yml").getInt("Players.buyer.Coins"));
		assertTrue(file("shopItems.yml").getBoolean("buyer.Shield.Activated"));
		assertTrue(file("shopItems.yml").getBoolean("buyer.CoinBooster.Activated"));
	}

	@Test
	public void shopRefusesBelowEachPriceAndRepeats() throws Exception {
		coins("rich", 1200);
		// poor has no saved balance and is refused at all four prices. rich buys the shield and
		// the booster once each, and both repeats are refused: 1200 - 150 - 500 = 550.
		String out = run("op poor\nop rich\npoor /bw shop\npoor click 1\npoor /bw shop\npoor click 4\npoor /bw shop\npoor click 7\n"
				+ "poor /bw shop\npoor click 21\nrich /bw shop\nrich click 7\nrich /bw shop\nrich click 7\nrich /bw shop\nrich click 21\n"
				+ "rich /bw shop\nrich click 21");
		// Brackets and parentheses are escaped because split takes a regex. The count of 2 covers
		// slots 1 and 4, both priced 100.
		assertEquals(2, out.split("\\[poor\\] §4\\[§cBW§4\\]§3 You don't have enough coins. §b\\(100\\)", -1).length - 1);
		assertTrue(out.contains("[poor] §4[§cBW§4]§3 You don't have enough coins. §b(150)"));
		assertTrue(out.contains("[poor] §4[§cBW§4]§3 You don't have enough coins. §b(500)"));
		assertTrue(out.contains("[rich] §4[§cBW§4]§3 You can buy §b1 §3shield per game."));
		assertTrue(out.contains("[rich] §4[§cBW§4]§3 Personal coinbooster is already activated."));
		assertEquals(550, file("config.yml").getInt("Players.rich.Coins"));
	}

	@Test
	public void shopSign() throws Exception {
		// Sign lines are joined with |. guest's sign stays as typed, admin's [bw]|SHOP is still
		// converted, and the use lines click the signs at 3 64 3 and 2 64 2.
		String out = run("op admin\nguest sign 1 64 1 [BW]|Shop\nadmin sign 2 64 2 [bw]|SHOP\nadmin sign 3 64 3 other|text\n"
				+ "admin use 0 3 64 3\nguest use 0 2 64 2\nadmin use 0 2 64 2");
		// Nothing is printed for admin's click on the plain other|text sign. The converted sign
		// refuses guest and opens the shop for admin.
		assertTrue(out.contains("[guest] " + Main.perms + "\nsign [BW]|Shop||"));
		assertTrue(out.contains("[admin] §4[§cBW§4]§3 Shop sign created.\nsign §4[§cBW§4]|§3Shop||\nsign other|text||\n"
				+ "[guest] " + Main.perms + "\n[admin] opened \"§4[§cBW§4]§3 Shop\""));
	}

	@Test
	public void arrowKillPaysAndRespawnSendsToLobby() throws Exception {
		// k1's arrow kill pays 10 coins, and k2's respawn puts it in the lobby in survival with
		// hunger no longer cancelled.
		String out = run(SETUP + "k1 /bw join a\nk2 /bw join a\nk1 shoot k2\nk2 respawn\nk2 inv\nk2 hunger");
		assertTrue(out.contains("[k1] §4[§cBW§4]§3 You killed§b k2§3. §c(+ 10 coins)\n[k2] §4[§cBW§4]§3 You were killed by §bk1§3.\n[k2] died"));
		assertTrue(out.contains("[k2] teleported to world 0 64 0\n[k2] SURVIVAL, health 20.0, at world 0 64 0\nhunger not cancelled"));
		FileConfiguration config = file("config.yml");
		assertEquals(10, config.getInt("Players.k1.Coins"));
		assertEquals(1, config.getInt("Players.k1.Kills"));
		assertEquals(1, config.getInt("Players.k2.Deaths"));
	}

	@Test
	public void boosterKillPaysDoubleAndSendsTargetToLobby() throws Exception {
		coins("b1", 500);
		// The lobby moves to world 5 64 5 before the kill. b1 spends all 500 coins on the booster,
		// so the saved 20 coins are the doubled kill reward alone.
		String out = run(SETUP + "admin tp 5 64 5 world\nadmin /bwarena setlobby\nop b1\nb1 /bw shop\nb1 click 21\nb1 /bw join a\n"
				+ "b2 /bw join a\nb1 shoot b2\nb2 respawn\nb2 inv");
		assertTrue(out.contains("[b1] §6Personal coin booster is activated.\n[b1] §4[§cBW§4]§3 You killed§b b2§3. §c(+ 20 coins)\n[b2] died\n"));
		assertTrue(out.endsWith("[b2] SURVIVAL, health 20.0, at world 5 64 5\n"));
		assertEquals(20, file("config.yml").getInt("Players.b1.Coins"));
		assertEquals(1, file("config.yml").getInt("Players.b2.Deaths"));
	}

	@Test
	public void shieldBuildsAShellAndPutsTheWorldBack() throws Exception {
		coins("sh", 150);
		// sh has exactly the shield price of 150. The shield's 66 glass blocks are still there
		// after wait 59 and gone after wait 1 more, leaving only the sign placed earlier, and the
		// Shield flag then reads false.
		String out = run("op sh\nsh sign 1 64 1 [BW]|Shop\nsh /bw shop\nsh click 7\nsh use 0\nblocks\nwait 59\nblocks\nwait 1\nblocks\nsh use 0");
		assertTrue(out.contains("[sh] §4[§cBW§4]§3 You activated your shield now, it remove after §b3 §3seconds.\n"
				+ "world: {STAINED_GLASS=66}\nworld: {STAINED_GLASS=66}\nworld: {SIGN_POST=1}\n"));
		assertFalse(file("shopItems.yml").getBoolean("sh.Shield.Activated"));
	}

	@Test
	public void droppedItemsGoOnlyWhileAGameRuns() throws Exception {
		// d2 never joins, yet its drop is removed while d1's game runs and stays on the ground
		// once d1 has left.
		String out = run(SETUP + "d1 /bw join a\nd2 drop 0\nd1 /bw leave\nd2 drop 0");
		assertTrue(out.contains("drop removed\n"));
		assertTrue(out.endsWith("drop lies on the ground\n"));
	}
}
