/*
 * Asks for a name when the player reaches the top-score table. OK writes the name and the rank
 * score into slot 5 of ScoreStore, saves, and shows the menu in its "wannacompete" state. Cancel
 * goes to the same menu state without saving.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class TopScoreForm extends Form implements CommandListener
{
	BattlelineOkinawa_N60 midlet;
	TextField nameField;
	Command okCommand;
	Command cancelCommand;
	Alert alert;

	TopScoreForm(BattlelineOkinawa_N60 midlet)
	{
		super("Top Score");
		this.midlet = midlet;
		alert = new Alert("Top Score");
		alert.setString("Please enter your name.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		nameField = new TextField("Enter your name", "", 8, TextField.ANY);
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		append(nameField);
		addCommand(okCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable displayable)
	{
		if (command == okCommand)
		{
			// An empty name shows the one-second alert and keeps this form on screen.
			if (nameField.getString().equals(""))
			{
				midlet.display.setCurrent(alert, this);
				return;
			} else
			{
				// Slot 5 is written directly, so ScoreStore's scores and labels arrays must hold
				// at least six entries.
				ScoreStore.scores[5] = midlet.gameCanvas.rankScore;
				ScoreStore.labels[5] = nameField.getString();
				ScoreStore.save(ScoreStore.labels, ScoreStore.scores);
				nameField = null;
				okCommand = null;
				midlet.display.setCurrent(midlet.menuScreen);
				midlet.menuScreen.state = "wannacompete";
				midlet.menuScreen.selectedIndex = 0;
				return;
			}
		}
		if (command == cancelCommand)
		{
			okCommand = null;
			cancelCommand = null;
			nameField = null;
			midlet.menuScreen.state = "wannacompete";
			midlet.menuScreen.selectedIndex = 0;
			midlet.display.setCurrent(midlet.menuScreen);
			return;
		} else
		{
			return;
		}
	}
}
