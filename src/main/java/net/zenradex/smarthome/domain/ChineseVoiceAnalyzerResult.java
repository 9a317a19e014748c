/*
 * Holds one voice analysis reply: answer text, null until set, and an end flag, false until set.
 */
package net.zenradex.smarthome.domain;

public class ChineseVoiceAnalyzerResult {
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isEnd() {
        return end;
    }

    private boolean end;
}
