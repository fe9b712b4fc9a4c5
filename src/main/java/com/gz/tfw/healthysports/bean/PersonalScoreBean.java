package com.gz.tfw.healthysports.bean;

/**
 * One row of the personal score list; an empty title marks a row without a header.
 */
public class PersonalScoreBean {
    private String scoreTitle = "";
    private int scoreImg;
    private String scoreName;
    private String scoreResult;

    public String getScoreTitle() { return scoreTitle; }
    public void setScoreTitle(String scoreTitle) { this.scoreTitle = scoreTitle; }
    public int getScoreImg() { return scoreImg; }
    public void setScoreImg(int scoreImg) { this.scoreImg = scoreImg; }
    public String getScoreName() { return scoreName; }
    public void setScoreName(String scoreName) { this.scoreName = scoreName; }
    public String getScoreResult() { return scoreResult; }
    public void setScoreResult(String scoreResult) { this.scoreResult = scoreResult; }
}
