/*
 * Holds one score record as DataHelper writes and reads it, plus seed and challenge fields that
 * the shorter constructor leaves empty. Only the row id can change after construction;
 * DataHelper.insert sets it from the generated id. matches tests whether a given player and score
 * equal this record's.
 */
package name.belvilia.andutil.scores.db;

import java.util.Date;

public class HighScore {

    /**
     * May be null; DataHelper.insert fills it after storing the record.
     */
    private Long mRowId;
    private String mGame;
    private String mLevel;
    private String mPlayer;
    private String mEmail;
    private Date mTime;
    private long mScore;
    /**
     * DataHelper neither stores nor reads this or the three challenge fields that follow.
     */
    private Long mSeed;
    private Long mChallengedScoreId;
    private boolean mAllowsChallenge;
    private boolean mWonChallenge;
    private String mVersion;
    private boolean mUploadLater;

    public HighScore( Long rowId, String game, String level, String player,
            String email, Date time, long score, String version,
            boolean uploadLater, Long seed, Long challengedScoreId,
            boolean allowsChallenge, boolean wonChallenge ) {
        mRowId = rowId;
        mGame = game;
        mLevel = level;
        mPlayer = player;
        mEmail = email;
        mTime = time;
        mScore = score;
        mVersion = version;
        mUploadLater = uploadLater;
        mSeed = seed;
        mChallengedScoreId = challengedScoreId;
        mAllowsChallenge = allowsChallenge;
        mWonChallenge = wonChallenge;
    }

    public HighScore( Long rowId, String game, String level, String player,
            String email, Date time, long score, String version,
            boolean uploadLater ) {
        // Seed and challenged score id become null, and both challenge flags become false.
        this( rowId, game, level, player, email, time, score, version,
                uploadLater, null, null, false, false );
    }

    /**
     * @return the rowId
     */
    public Long getRowId() {
        return mRowId;
    }

    /**
     * @param rowId
     *            the rowId to set
     */
    public void setRowId( Long rowId ) {
        mRowId = rowId;
    }
    
    public String getVersion() {
        return mVersion;
    }

    public boolean isUploadLater() {
        return mUploadLater;
    }
    
    public String getGame() {
        return mGame;
    }

    public String getLevel() {
        return mLevel;
    }

    public String getPlayer() {
        return mPlayer;
    }
    
    public String getEmail() {
        return mEmail;
    }

    public Date getTime() {
        return mTime;
    }

    public long getScore() {
        return mScore;
    }
    
    public Long getSeed() {
        return mSeed;
    }

    public Long getChallengedScoreId() {
        return mChallengedScoreId;
    }

    public boolean isAllowsChallenge() {
        return mAllowsChallenge;
    }

    public boolean isWonChallenge() {
        return mWonChallenge;
    }

    /**
     * True only for a non-null score equal to mScore and a player equal to mPlayer by equals, or
     * both players null. Example: with mPlayer "p" and mScore 50, matches("p", 50L) is true, while
     * matches("p", null) and matches(null, 50L) are false.
     */
    public boolean matches(String player, Long score) {
        boolean matches;
        if (score == null) {
            matches = false; 
        } else if (score.longValue() == mScore) {
            // Reference equality here covers the case where both players are null before equals is
            // reached.
            if (player == mPlayer) {
                matches = true;
            } else if (player == null) {
                matches = false;
            } else {
                matches = player.equals(mPlayer); 
            }
        } else {
            matches = false;
        }
        return matches;
    }

    @Override
    public String toString() {
        // Example: player "p" with score 120 gives "p    120", four spaces between.
        return mPlayer + "    " + mScore;
    }

}
