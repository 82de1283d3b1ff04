/*
 * A form that collects a nick, an optional e-mail and a country, then sends them with the game's
 * rank score to an online scoreboard by HTTP GET. commandAction checks the two starred fields,
 * copies the values and runs run on a new thread, which keeps the network call off the UI thread.
 * run shows progress text, builds the query with percent-encoded values and returns to the menu on
 * HTTP 200; any failure leaves a message on the form. Cancel nulls the commands and fields and
 * goes back to the menu, and run checks that state so it does not switch screens a second time.
 */
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class ScoreSubmitForm extends Form implements CommandListener, Runnable {
	BattlelineOkinawa_N60 midlet;
	TextField nickField;
	TextField emailField;
	TextField countryField;
	Command submitCommand;
	Command cancelCommand;
	Thread submitThread;
	HttpConnection connection;
	Alert alert;
	String nick;
	String email;
	String country;

	ScoreSubmitForm(BattlelineOkinawa_N60 midlet) {
		super("Global Scorecard");
		this.midlet = midlet;
		alert = new Alert("Global Scorecard");
		alert.setString("Please enter mandatory fields marked with '*'.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		nickField = new TextField("* Enter your nick:", "", 10, TextField.ANY);
		emailField = new TextField("Enter your e-mail address:", "", 50, TextField.EMAILADDR);
		countryField = new TextField("* Enter your Country:", "", 30, TextField.ANY);
		submitCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		append(nickField);
		append(emailField);
		append(countryField);
		addCommand(submitCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == submitCommand) {
			// Nick and country are required and e-mail may be empty. The alert shows for one
			// second and then returns to this form.
			if (nickField.getString().equals("") || countryField.getString().equals("")) {
				midlet.display.setCurrent(alert, this);
				return;
			}
			nick = nickField.getString();
			email = emailField.getString();
			country = countryField.getString();
			submitThread = new Thread(this);
			submitThread.start();
			// OK is removed once a submission starts, so it cannot start a second thread.
			removeCommand(submitCommand);
			return;
		}
		// Setting cancelCommand to null tells a running submission that the user has already left.
		if (command == cancelCommand) {
			submitCommand = null;
			cancelCommand = null;
			nickField = null;
			emailField = null;
			countryField = null;
			midlet.menuScreen.state = "menu";
			midlet.menuScreen.selectedIndex = 0;
			midlet.display.setCurrent(midlet.menuScreen);
		}
	}

	// Percent-encodes a query parameter value
	private static String encode(String value) throws java.io.UnsupportedEncodingException {
		// Encodes the UTF-8 bytes. Letters, digits, '-', '_' and '.' stay as they are, and every
		// other byte becomes %XX in upper-case hex, so a space gives %20 and 'é' (C3 A9) gives
		// %C3%A9.
		byte[] bytes = value.getBytes("UTF-8");
		StringBuffer buffer = new StringBuffer();
		for (int index = 0; index < bytes.length; index++) {
			// Masking with 0xFF turns the signed byte into 0–255, so the shift and mask below pick
			// the right hex digits.
			int ch = bytes[index] & 0xFF;
			if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == '-' || ch == '_' || ch == '.') {
				buffer.append((char) ch);
			} else {
				buffer.append('%');
				buffer.append("0123456789ABCDEF".charAt(ch >> 4));
				buffer.append("0123456789ABCDEF".charAt(ch & 0xF));
			}
		}
		return buffer.toString();
	}

	public final void run() {
		try {
			System.out.println(size());
			// Removes the input fields, so the form shows only the status text.
			while (size() > 0) {
				delete(size() - 1);
			}
			append("\nsubmitting your score...");
			append(new StringBuffer().append("\nNick ").append(nick).append("\nScore ").append(midlet.gameCanvas.rankScore).append("\ne-mail Address ").append(email).append("\nCountry ").append(country).append("\n").toString());
			// Spaces in the nick become underscores before encoding; the game and series values
			// are fixed.
			connection = (HttpConnection) Connector.open(new StringBuffer().append("http://www.score-server.example/backend/scoresubmission.asp?game=").append("BattlelineOkinawa").append("&name=").append(encode(nick.replace(' ', '_'))).append("&score=").append(midlet.gameCanvas.rankScore).append("&series=").append("N60").append("&email=").append(encode(email)).append("&country=").append(encode(country)).toString());
			System.out.println(new StringBuffer().append("Connection accepted ").append(connection).toString());
			connection.getLength();
			// Any status other than 200 is thrown as an IOException and handled by the catch
			// block.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException(new StringBuffer().append("HTTP ").append(connection.getResponseCode()).toString());
			}
			// Cancel was pressed while the score was sent: the menu is shown already
			if (cancelCommand == null) {
				return;
			}
			while (size() > 0) {
				delete(size() - 1);
			}
			removeCommand(submitCommand);
			submitCommand = null;
			cancelCommand = null;
			nickField = null;
			emailField = null;
			countryField = null;
			midlet.menuScreen.state = "menu";
			midlet.display.setCurrent(midlet.menuScreen);
		} catch (Exception ex) {
			System.out.println(new StringBuffer().append("Exception caught ").append(ex).toString());
			ex.printStackTrace();
			// Only the failure text is left. OK was already removed, so only Cancel leads back to
			// the menu.
			while (size() >= 1) {
				delete(size() - 1);
			}
			append("Connection Failed\n");
		} finally {
			// The connection is closed on every path, including the early return after Cancel.
			if (connection != null) {
				try {
					connection.close();
				} catch (Exception exception2) {
				}
			}
		}
	}
}
