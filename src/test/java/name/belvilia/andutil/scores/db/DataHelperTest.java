/*
 * Checks the local high-score store: scores come back best first, ties newest first, and each
 * level keeps at most the number of scores the helper was built with. It also checks that score
 * matching works beyond the int range.
 */
package name.belvilia.andutil.scores.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
    @Test
    public void scoresComeBackBestThenNewestAndEachLevelIsTrimmed() {
        // The 3 caps how many scores each level keeps.
        DataHelper scores = new DataHelper(RuntimeEnvironment.getApplication(), 3);
        scores.insert(score("level1", "ann", 50));
        scores.insert(score("level1", "bob", 70));
        scores.insert(score("level1", "cat", 50));
        scores.insert(score("level2", "dan", 10));
        scores.insert(score("level1", "eve", 20));

        // The two 50s are ordered newest first, so cat comes before ann, and eve's 20 is the
        // fourth score for level1 and is trimmed.
        assertEquals("[bob    70, cat    50, ann    50]", scores.getScores("game", "level1").toString());
        assertEquals("[dan    10]", scores.getScores("game", "level2").toString());
        assertEquals("a@b.c", scores.getScores("game", "level2").get(0).getEmail());

        scores.insert(score("level1", "fay", 60));
        // fay's 60 ranks second, which pushes out ann, the older of the two 50s.
        assertEquals("[bob    70, fay    60, cat    50]", scores.getScores("game", "level1").toString());

        scores.eraseScores();
        assertTrue(scores.getScores("game", "level1").isEmpty());
        scores.close();
    }

    @Test
    public void scorePastTheIntRangeMatchesItself() {
        // 3000000000 is larger than Integer.MAX_VALUE, so it only matches if the score is kept as
        // a long.
        HighScore big = score("level1", "ann", 3000000000L);
        assertTrue(big.matches("ann", 3000000000L));
        assertFalse(big.matches("ann", 3000000001L));
        // A null player never matches, even when the score is equal.
        assertFalse(big.matches(null, 3000000000L));
    }

    private static HighScore score(String aLevel, String aPlayer, long aScore) {
        return new HighScore(null, "game", aLevel, aPlayer, "a@b.c", new Date(), aScore, "1.0", false);
    }
}
