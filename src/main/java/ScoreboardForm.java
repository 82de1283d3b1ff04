/*
 * Fetches a global high-score list over HTTP on a background thread and shows it in a form. The
 * constructor puts up a placeholder line and a Cancel command, then starts run(). run() reads the
 * whole response and hands it to parseScores(), which splits "~~"-separated name and score fields
 * into a table; it then swaps Cancel for Back. Either command returns to the midlet's menu screen
 * and clears backCommand, which run() checks so a download that finishes late no longer touches
 * the form. On any failure run() shows a timed error alert over this form, and the stream and
 * connection are closed in every case.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class ScoreboardForm extends Form
    implements CommandListener, Runnable
{

    /**
     * The commands and the alert are built before the thread is started, so run() never sees them
     * unset; starting the thread is the last step.
     */
    ScoreboardForm(BattlelineOkinawa_N60 midlet)
    {
        super("Global Scorecard");
       
        this.midlet = midlet;

        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        backCommand = new Command("Back", Command.BACK, 2);

        this.append("Retrieving top 10 scores ... ");
        this.addCommand(cancelCommand);
        this.setCommandListener(this);
       
        errorAlert = new Alert("Connection Error");
        errorAlert.setString("Couldn't retrieve data from the server.");
        errorAlert.setType(AlertType.ERROR);
        errorAlert.setTimeout(1000);
       
        loaderThread = new Thread(this);
        loaderThread.start();
       
    }


    public final void commandAction(Command c, Displayable d)
    {
        if(c == cancelCommand || c == backCommand)
        {
            // Clearing backCommand is also the cancel signal that run() checks; the download
            // itself keeps going until it ends or fails.
            cancelCommand = null;
            errorAlert = null;
            backCommand = null;
            
            midlet.menuScreen.state = "menu";
            // Index 0 puts the menu back on its first entry.
            midlet.menuScreen.selectedIndex = 0;
            midlet.display.setCurrent(midlet.menuScreen);
        }
    }

    public final void run()
    {
                InputStream inputstream = null;
                try
                {
                        scores = null;
                        // One row per entry, with column 0 holding the name and column 1 the
                        // score; parseScores() fills the rows in order.
                        scores = new String[11][2];
                       
                        // Starts empty because the unknown-length branch below appends to it.
                        responseText = "";
                       
                        connection = (HttpConnection) Connector.open(
                                                 "http://www.scores.example/backend/globalhighscore.asp?game=BattlelineOkinawa&series=N60&top=10");
                                               
                        System.out.println("Connection established "+connection);

                                inputstream = connection.openInputStream();
                                                               
                                System.out.println("line executed ");
                                connection.getType();
                                // getLength() gives -1 when the server sends no length, which
                                // sends control to the byte-by-byte branch.
                                int length = (int) connection.getLength();
                                // A non-200 status throws, so the catch block shows the error
                                // alert instead of parsing the body.
                                if (connection.getResponseCode() != HttpConnection.HTTP_OK)
                                        throw new IOException("HTTP " + connection.getResponseCode());
                       
                                if (length > 0)
                                {
                                        // read the exact number of bytes in the file
                                        byte[] rawData = new byte[length];

                                        int offset = 0;
                                        // read() may return fewer bytes than asked for, so it
                                        // loops. If the stream ends early, offset holds the bytes
                                        // actually read, and only those are decoded.
                                        while (offset < length)
                                        {
                                                int count = inputstream.read(rawData, offset, length - offset);
                                                if (count == -1)
                                                        break;
                                                offset += count;
                                        }
                                       
                                        responseText = new String(rawData, 0, offset, "UTF-8");
                                }
                                else
                                {
                                        // read one byte at a time until we have the entire file
                                        int ch;
                                        // Here each byte becomes one char, so, unlike the branch
                                        // above, multi-byte UTF-8 sequences are not combined.
                                        while(((ch=inputstream.read())!= -1))
                                        {
                                            responseText +=(char) ch;
                                        }
                                }
                               
                                // Replaces the form's items with the listing.
                                parseScores();
                       
                // cancelled while loading: the menu is shown already
                if (backCommand == null)
                    return;
                // Back replaces Cancel only once the listing is up; commandAction treats both the
                // same.
                this.removeCommand(cancelCommand);
                this.addCommand(backCommand);
                               
        }
        catch (Exception e)
        {
            // cancelled while loading: the menu is shown already
            if (backCommand == null)
                return;
            midlet.menuScreen.state = "menu";
            // The alert shows for one second, then the display returns to this form, whose items
            // are replaced below by a hint to press Back.
            midlet.display.setCurrent(errorAlert, this);

            while (this.size() > 0)
                this.delete(this.size() - 1);

            e.printStackTrace();
            this.removeCommand(cancelCommand);
            this.addCommand(backCommand);
            this.append("Press \"Back\" to go back to the Main Menu.");
        }
        finally
        {
            // Each close has its own try, so a failing stream close still lets the connection
            // close.
            if (inputstream != null)
            {
                try
                {
                    inputstream.close();
                }
                catch (Exception _ex) {}
            }
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (Exception _ex) {}
            }
        }
    }

    // the response holds name and score fields separated by "~~"
    private final void parseScores()
    {
        // Example: "Ann~~500~~Bob~~300" gives scores[0] = {Ann, 500} and scores[1] = {Bob, 300}.
        // Each "~~" moves from a name to its score, or from a score to the next row's name, and
        // starts that cell as "". Any exception in parsing or display is only logged.
        try
        {
            // Removes the "Retrieving" placeholder.
            this.delete(0);
            int row = 0;
            int column = 0;
            scores[0][0] = "";
            for (int i = 0; i < responseText.length(); i++)
            {
                // The i++ below skips the second '~' of the pair.
                if (responseText.charAt(i) == '~' && responseText.charAt(i + 1) == '~')
                {
                    if (column == 1)
                    {
                        row++;
                        column = 0;
                    }
                    else
                    {
                        column++;
                    }
                    scores[row][column] = "";
                    i++;
                }
                else
                {
                    scores[row][column] += responseText.charAt(i);
                }
            }

                        try
                        { 
                                // Clears anything still on the form before the heading is added.
                                while (this.size() > 0)
                                        this.delete(this.size()-1);
                        }
                        catch (Exception _ex) {}
           
                        this.append("Top 10 scores\n");
                       
                        // Only rows 0 to 9 are shown, numbered from 1; rows whose name is empty or
                        // the text "null" are left out.
                        for (int j = 0; j < 10; j++)
            {
                                if (scores[j][0].length() != 0 && !scores[j][0].equals("null"))
                    this.append((new StringBuffer()).append(j + 1).append(". ").append(scores[j][0]).append(" - ").append(scores[j][1]).append("\n").toString());
            }
                                                       
        }
        catch (Exception e)
        {
            System.out.println("cud not format");
        }
    }

    /**
     * Owner whose display and menuScreen the commands switch to.
     */
    BattlelineOkinawa_N60 midlet;
    Command cancelCommand;
    Command backCommand;
    Thread loaderThread;
    private String[][] scores;
    private String responseText;
    private Alert errorAlert;
    /**
     * Kept as a field so the finally block in run() can close it.
     */
    HttpConnection connection;

}
