import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class TopScoreTableTest {

    @Test
    public void tableListsTheFiveStoredScoresHighestFirstFromTheRecordStore() {
        Phone phone = Phone.atMenu();
        // The six scores are saved out of order, including a 0.
        ScoreStore.save(new String[] {"Cid", "Ann", "Eve", "Bob", "Dan", "Fay"}, new int[] {1200, 9600, 400, 2000, 800, 0});
        // a new run of the game starts with the table's defaults and reads the record store
        ScoreStore.labels = new String[] {"A", "B", "C", "D", "E", "F"};
        ScoreStore.scores = new int[] {0, 0, 0, 0, 0, 0};

        TopScoreTest.showTable(phone);
        phone.frames(2);
        // The table shows what it read from the store, sorted highest first.
        assertArrayEquals(new String[] {"Ann", "Bob", "Cid", "Dan", "Eve", "Fay"}, ScoreStore.labels);
        assertArrayEquals(new int[] {9600, 2000, 1200, 800, 400, 0}, ScoreStore.scores);
    }
}
