/*
 * A two-player rock-paper-scissors board drawn with Processing, with a left and a right column of
 * three choice buttons. A click on a choice opens a URL built from the first line of server.txt.
 * The sketch then reads six text files from that same base to learn each side's pick. setup()
 * draws the board once, and draw() runs every frame to handle clicks, poll the files, score the
 * round and print the result. All of this goes through fields shared across frames.
 */
import processing.core.PApplet;

public class ssp4 extends PApplet {

	
	/**
	 * Button rows sit at y 50, 100 and 150, in the columns at x 50 and x 250. Row order gives the
	 * pick index 0, 1, 2 that draw() uses in its URLs and file names.
	 */
	public void setup() {
		background(255);		
		// feld 1
		fill(200);		
		rect(50, 50, 100, 30);		
		fill(0);	
		text("Stein", 60, 70);
		fill(200);
		rect(50, 100, 100, 30);
		fill(0);
		text("Schere", 60, 120);
		fill(200);
		rect(50, 150, 100, 30);
		fill(0);
		text("Papier", 60, 170);
		// feld 2
		fill(200);
		rect(250, 50, 100, 30);
		fill(0);	
		text("Stein", 260, 70);
		fill(200);
		rect(250, 100, 100, 30);
		fill(0);
		text("Schere", 260, 120);
		fill(200);
		rect(250, 150, 100, 30);
		fill(0);
		text("Papier", 260, 170);
		// title
		fill(0);
		text("Stein - Schere - Papier", 100, 10);
		// player status
		fill(200);
		rect(70, 28, 60, 15);
		fill(0);		
		text("Bereit", 80, 40);
		fill(200);
		rect(270, 28, 60, 15);
		fill(0);		
		text("Bereit", 280, 40);
		// start
		fill(0);
		text("Stein - Schere - Papier", 100, 10);
		fill(200);
		rect(170, 128, 60, 15);
		fill(0);		
		text("Start", 180, 140);
		// refresh
		fill(200);
		rect(170, 158, 60, 15);
		fill(0);		
		text("refresh", 180, 170);
	}

	/**
	 * 0 lets the start button take a click; start sets it to 1, and showing a result sets it back
	 * to 0.
	 */
	int round = 0;
	/**
	 * 1 asks for one status read on the next frame; refresh sets it to 1 again. 2 makes the pick
	 * files be read every frame. 0 means neither.
	 */
	int re = 1;
	/**
	 * -1 means no pick is known yet; 0 to 2 are the button row indices.
	 */
	int leftPick = -1;
	int rightPick = -1;
	int erg = -1;
	/**
	 * 1 requests one read of the six pick files in this frame; the read clears it.
	 */
	int get = 0;
	/**
	 * Still holds last frame's mouse position when the start and refresh checks run, because it is
	 * only updated after them.
	 */
	int mouseoverx = 0;
	int mouseovery = 0;
	boolean held = false;	// mouse already down last frame: a pick is sent once per click

	public void draw() {	
		
		// Read every frame; server[0] is the prefix of every URL and file path below.
		String server[] = loadStrings("server.txt");	// SERVERNAME
		fill(200);
		rect(170, 158, 60, 15);
		fill(0);		
		text("refresh", 180, 170);	
		// The refresh hit box spans x 170 to 230 and y 158 to 173.
		if(mouseoverx >= 170 && mouseoverx <= 230 && mouseovery >= 158 && mouseovery <= 173) {
			if(mousePressed) {
				re = 1;
				get = 1;
			}
		}
		if(mouseoverx >= 170 && mouseoverx <= 230 && mouseovery >= 128 && mouseovery <= 143) {
			if(round == 0) {
				if(mousePressed) {
					link(server[0] + "/i3.php");	
					// new round: clear and redraw the board
					fill(255);
					rect(0, 0, 400, 400);
					
					fill(200);
					rect(170, 128, 60, 15);
					fill(0);		
					text("Stein - Schere - Papier", 100, 10);
					
					fill(200);
					rect(70, 28, 60, 15);
					fill(0);		
					text("Aktiv", 80, 40);
					fill(200);
					rect(270, 28, 60, 15);
					fill(0);		
					text("Aktiv", 280, 40);
					
					// White with no outline blanks the 80 by 40 area where a previous result text
					// was printed.
					noStroke();
					fill(255);
					rect(160, 28, 80, 40);
					stroke(0);
					
					// Clearing the picks keeps the last round's files from being scored again as a
					// new result.
					round = 1;
					leftPick = -1;
					rightPick = -1;
					erg = -1;			
					
					fill(200);		
					rect(50, 50, 100, 30);		
					fill(0);	
					text("Stein", 60, 70);
					fill(200);
					rect(50, 100, 100, 30);
					fill(0);
					text("Schere", 60, 120);
					fill(200);
					rect(50, 150, 100, 30);
					fill(0);
					text("Papier", 60, 170);
					
					fill(200);
					rect(250, 50, 100, 30);
					fill(0);	
					text("Stein", 260, 70);
					fill(200);
					rect(250, 100, 100, 30);
					fill(0);
					text("Schere", 260, 120);
					fill(200);
					rect(250, 150, 100, 30);
					fill(0);
					text("Papier", 260, 170);
									
					// start button
					fill(200);
					rect(170, 128, 60, 15);
					fill(0);		
					text("Start", 180, 140);
				}	
			}	
		}
		mouseoverx = mouseX;
		mouseovery = mouseY;
		// Each left button opens i0, i1 or i2 for its row and asks for a file read. The right
		// column below uses ib0 to ib2.
		if(mouseoverx >= 50 && mouseoverx <= 150 && mouseovery >= 50 && mouseovery <= 80) {
			if(mousePressed && !held) {				
				fill(200);
				rect(70, 28, 60, 15);
				fill(0);		
				text("Fertig", 80, 40);
				link(server[0] + "/i0.php");	
				get = 1;
			}
		}
		if(mouseoverx >= 50 && mouseoverx <= 150 && mouseovery >= 100 && mouseovery <= 130) {
			if(mousePressed && !held) {	
				fill(200);
				rect(70, 28, 60, 15);
				fill(0);		
				text("Fertig", 80, 40);
				link(server[0] + "/i1.php");
				get = 1;
			}
		}
		if(mouseoverx >= 50 && mouseoverx <= 150 && mouseovery >= 150 && mouseovery <= 180) {
			if(mousePressed && !held) {
				link(server[0] + "/i2.php");	
				fill(200);
				rect(70, 28, 60, 15);
				fill(0);		
				text("Fertig", 80, 40);	
				get = 1;
			}	
		}
		if(mouseoverx >= 250 && mouseoverx <= 350 && mouseovery >= 50 && mouseovery <= 80) {
			if(mousePressed && !held) {
				fill(200);
				rect(270, 28, 60, 15);
				fill(0);		
				text("Fertig", 280, 40);
				link(server[0] +"/ib0.php");	
				get = 1;
			}	
		}
		if(mouseoverx >= 250 && mouseoverx <= 350 && mouseovery >= 100 && mouseovery <= 130) {
			if(mousePressed && !held) {  
				fill(200);
				rect(270, 28, 60, 15);
				fill(0);		
				text("Fertig", 280, 40);
				link(server[0] +"/ib1.php");	
				get = 1;
			}	
		}
		if(mouseoverx >= 250 && mouseoverx <= 350 && mouseovery >= 150 && mouseovery <= 180) {
			if(mousePressed && !held) {
				fill(200);
				rect(270, 28, 60, 15);
				fill(0);		
				text("Fertig", 280, 40);
				link(server[0] + "/ib2.php");
				get = 1;
			}	
		}		
		// Stored after all button checks, so a button held over many frames opens its URL only on
		// the first one.
		held = mousePressed;
		// A file whose first line is "1" marks that pick. Files are checked in order 0, 1, 2, so
		// if a1 and a2 both hold "1", leftPick becomes 1. A side with no "1" keeps its earlier
		// value.
		if(get == 1 || re == 2) {
			String xa0[] = loadStrings(server[0] + "/a0.txt");
			String xa1[] = loadStrings(server[0] + "/a1.txt");
			String xa2[] = loadStrings(server[0] + "/a2.txt");
			String xb0[] = loadStrings(server[0] + "/b0.txt");
			String xb1[] = loadStrings(server[0] + "/b1.txt");
			String xb2[] = loadStrings(server[0] + "/b2.txt");
			get = 0;
			
			if("1".equals(xa0[0])){
				leftPick = 0;
			}else if("1".equals(xa1[0])) {
				leftPick = 1;
			}else if("1".equals(xa2[0])) {
				leftPick = 2;
			}
			if("1".equals(xb0[0])){
				 rightPick = 0;
			}else if("1".equals(xb1[0])){
				rightPick = 1;
			}else if("1".equals(xb2[0])){
				rightPick = 2;			
			}
		}
		// erg: 0 = left wins, 1 = right wins, 2 = draw
		if(leftPick == 0 && rightPick == 0) {
			erg = 2;
		}
		if(leftPick == 0 && rightPick == 1) {
			erg = 0;
		}
		if(leftPick == 0 && rightPick == 2) {
			erg = 1;
		}
		if(leftPick == 1 && rightPick == 0) {
			erg = 1;
		}
		if(leftPick == 1 && rightPick == 1) {
			erg = 2;
		}
		if(leftPick == 1 && rightPick == 2) {
			erg = 0;
		}
		if(leftPick == 2 && rightPick == 0) {
			erg = 0;
		}
		if(leftPick == 2 && rightPick == 1) {
			erg = 1;
		}
		if(leftPick == 2 && rightPick == 2) {
			erg = 2;
		}
		
		// show result
		if(erg != -1){
			// Each branch prints once and then resets the picks, erg and round. The text stays on
			// screen until start blanks it, and start accepts clicks again.
			if(erg == 0) {
				fill(0);
				text("<Sieg!", 180, 40);
				leftPick = -1;
				rightPick = -1;
				erg = -1;
				round = 0;
			}
			if(erg == 1) {
				fill(0);
				text("Sieg!>", 180, 40);	
				leftPick = -1;
				rightPick = -1;
				erg = -1;
				round = 0;
			}
			if(erg == 2) {
				fill(0);
				text("=Unenschieden!=", 160, 40);			
				leftPick = -1;
				rightPick = -1;
				erg = -1;
				round = 0;
			}
		}
		// A side whose three files hold no "1" is labelled Activ and the other side Fertig.
		// Setting re to 2 then keeps the polling going every frame.
		if(re == 1) {
			String xa0[] = loadStrings(server[0] + "/a0.txt");
			String xa1[] = loadStrings(server[0] + "/a1.txt");
			String xa2[] = loadStrings(server[0] + "/a2.txt");
			String xb0[] = loadStrings(server[0] + "/b0.txt");
			String xb1[] = loadStrings(server[0] + "/b1.txt");
			String xb2[] = loadStrings(server[0] + "/b2.txt");
			re = 0;
			
			if(!"1".equals(xa0[0]) && !"1".equals(xa1[0]) && !"1".equals(xa2[0])) {
				fill(200);
				rect(70, 28, 60, 15);
				fill(0);		
				text("Activ", 80, 40);
				fill(200);
				rect(270, 28, 60, 15);
				fill(0);		
				text("Fertig", 280, 40);
				get = 1;
				re = 2;
			}
			if(!"1".equals(xb0[0]) && !"1".equals(xb1[0]) && !"1".equals(xb2[0])) {
				fill(200);
				rect(270, 28, 60, 15);
				fill(0);		
				text("Activ", 280, 40);
				fill(200);
				rect(70, 28, 60, 15);
				fill(0);		
				text("Fertig", 80, 40);
				get = 1;
				re = 2;
			}
			// When neither side has a pick, this overwrites both labels from the two branches
			// above with Activ.
			if(!"1".equals(xb0[0]) && !"1".equals(xb1[0]) && !"1".equals(xb2[0]) && !"1".equals(xa0[0]) && !"1".equals(xa1[0]) && !"1".equals(xa2[0])) {
				fill(200);
				rect(270, 28, 60, 15);
				fill(0);		
				text("Activ", 280, 40);
				fill(200);
				rect(70, 28, 60, 15);
				fill(0);		
				text("Activ", 80, 40);
				get = 1;
			}
		}
	}

	public void settings() {
		// The canvas is 400 by 200, so the start handler's 400 by 400 white rect covers the whole
		// window.
		size(400, 200);
	}

	public static void main(String[] passedArgs) {
		// Launches the sketch by class name, with any command-line arguments appended.
		String[] appletArgs = new String[] { "ssp4" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
