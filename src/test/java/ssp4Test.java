import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import processing.awt.PGraphicsJava2D;
import processing.core.PApplet;

public class ssp4Test {

	// ssp4 as it runs, recording what text() writes (as "x text") and the page link() opens: there the browser takes over
	static class Sketch extends ssp4 {
		List<String> texts = new ArrayList<>();
		List<String> links = new ArrayList<>();

		public void text(String str, float x, float y) {
			// The x position is cut to a whole number, so the assertions compare pixel columns,
			// such as "60 Stein".
			texts.add((int) x + " " + str);
			super.text(str, x, y);
		}

		public void link(String url) {
			// super is not called, so no browser opens while the tests run.
			links.add(url);
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Sketch sketch = new Sketch();
	// the server: a folder with the six state files, named by data/server.txt in the sketch's folder
	String server;

	@Before
	public void start() throws Exception {
		server = folder.getRoot().getPath();
		// This must come after server is set, since picks writes its files under that folder.
		picks("0", "0", "0", "0", "0", "0");
		// The sketch's data folder sits in the same temp folder as the state files. The tests
		// expect every link to be this path plus "/" and the page name.
		Files.writeString(folder.newFolder("data").toPath().resolve("server.txt"), server);
		// sketchPath is set by reflection so that setup reads data/server.txt from the temp
		// folder.
		Field sketchPath = PApplet.class.getDeclaredField("sketchPath");
		sketchPath.setAccessible(true);
		sketchPath.set(sketch, server);
		// No window is started, so a 400 by 200 surface is built by hand. It begins drawing before
		// setup so that setup's drawing has a frame to go to.
		sketch.g = new PGraphicsJava2D();
		sketch.g.setParent(sketch);
		sketch.g.setSize(400, 200);
		sketch.g.beginDraw();
		sketch.setup();
	}

	// the server's files a0 a1 a2 b0 b1 b2
	void picks(String... state) throws IOException {
		String[] names = { "a0", "a1", "a2", "b0", "b1", "b2" };
		for (int k = 0; k < 6; k++) {
			Files.writeString(Path.of(server, names[k] + ".txt"), state[k]);
		}
	}

	// the mouse moved onto (x, y) for a frame, then held down for two, as a click lasts several; what they wrote
	List<String> press(int x, int y) {
		sketch.mouseX = x;
		sketch.mouseY = y;
		sketch.draw();
		// Cleared after the hover frame, so only the two pressed frames are returned.
		sketch.texts.clear();
		sketch.mousePressed = true;
		sketch.draw();
		sketch.draw();
		sketch.mousePressed = false;
		return sketch.texts;
	}

	@Test
	public void startDrawsTheBoard() {
		assertTrue(sketch.texts.containsAll(List.of("60 Stein", "60 Schere", "60 Papier", "260 Stein", "260 Schere",
				"260 Papier", "80 Bereit", "280 Bereit", "180 Start", "180 refresh")));
	}

	@Test
	public void startOpensANewRound() {
		List<String> texts = press(200, 135);
		assertEquals(List.of(server + "/i3.php"), sketch.links);
		assertTrue(texts.containsAll(List.of("80 Aktiv", "280 Aktiv")));
	}

	@Test
	public void leftPickOpensItsPage() {
		List<String> texts = press(100, 165);
		assertEquals(List.of(server + "/i2.php"), sketch.links);
		assertTrue(texts.contains("80 Fertig"));
	}

	@Test
	public void rightPickOpensItsPage() {
		List<String> texts = press(300, 65);
		assertEquals(List.of(server + "/ib0.php"), sketch.links);
		assertTrue(texts.contains("280 Fertig"));
	}

	@Test
	public void resultFollowsTheRule() throws IOException {
		// A frame with every pick at 0 comes first, so the check sees only what the frame after
		// the files changed wrote.
		sketch.draw();
		// a0 and b1 hold the picks, Stein against Schere.
		picks("1", "0", "0", "0", "1", "0");
		sketch.texts.clear();
		sketch.draw();
		assertTrue(sketch.texts.contains("180 <Sieg!"));
		picks("1", "0", "0", "0", "0", "1");
		sketch.draw();
		assertTrue(sketch.texts.contains("180 Sieg!>"));
		picks("0", "0", "1", "0", "0", "1");
		sketch.draw();
		assertTrue(sketch.texts.contains("160 =Unenschieden!="));
	}

	@Test
	public void refreshShowsWhoIsDone() throws IOException {
		// Only a1 is set, so the left side is done and the right is not.
		picks("0", "1", "0", "0", "0", "0");
		List<String> texts = press(200, 165);
		assertTrue(texts.containsAll(List.of("80 Fertig", "280 Activ")));
	}
}
