package com.tormenia.puzzle.drag.animal.happy;

/**
 * 게임용 Utils
 */
public class GameUtils {

    /**
     * 레벨 입력값 정형화 (0-5 를 3-8 로, 범위 밖은 3)
     *
     * @param level - conversion 대상
     */
    public static int clampLevel(int level) {
        // Out-of-range input is treated as 0, so it maps to 3 like level 0; the result is always 3
        // to 8.
        if (level < 0 || 5 < level) {
            level = 0;
        }

        return level + 3;
    }


    /**
     * MM:SS:T 의 String 으로 형식 변경
     *
     * @param time 1/10초 단위로 입력
     */
    public static String formatTime(final long time) {
        // Example: 7543 tenths gives 754 s, which is "12:34:3". Minutes are not capped at 59.
        String tenths = String.valueOf(time % 10);
        final long seconds = time / 10;
        String secs = padTwoDigits(seconds % 60);
        final String mins = padTwoDigits((seconds / 60));

        return mins + ":" + secs + ":" + tenths;
    }


    /**
     * 두자릿수 숫자 만들기
     */
    private static String padTwoDigits(final long value) {
        return (value < 10 ? "0" : "") + String.valueOf(value);
    }


    public static int starLevel(final int score) {
        // One level per started thousand points: 1 and 1000 give 1, but 0 gives 0.
        return (score + 999) / 1000;
    }


    /**
     * 시간과 이동 수로 게임 스코어 계산 (0-10000)
     *
     * @param level 0, 1, 2 외에는 0점
     * @param timeMs
     * @param moves
     */
    public static int computeScore(final int level, final long timeMs, final int moves) {

        int score2;
        int score = 0;

        // Levels outside 0 to 2 fall through and score 0.
        switch (level) {
            case 0:
                final double a = 0.000125;
                final double b = 0.0005;
                final double C1 = 5.6E06;
                final double M1 = 420000.0;

                // Each half peaks at 1/a = 8000 at time 0 and 1/b = 2000 at 0 moves, so the
                // maximum is 10000. For level 0, timeMs 5.6E06 halves the time part to 4000.
                score = (int) (1.0 / (a + (timeMs / C1)));
                score2 = (int) (1.0 / (b + (moves / M1)));
                score = score + score2;
                break;
            case 1:
                final double c = 0.000125;
                final double d = 0.0005;
                final double C2 = 1.68E07;
                final double M2 = 1.26E06;

                // The divisors are 3 and 9 times level 0's, so higher levels lose points more
                // slowly.
                score = (int) (1.0 / (c + (timeMs / C2)));
                score2 = (int) (1.0 / (d + (moves / M2)));
                score = score + score2;
                break;
            case 2:
                final double e = 0.000125;
                final double f = 0.0005;
                final double C3 = 5.04E07;
                final double M3 = 3.78E06;

                score = (int) (1.0 / (e + (timeMs / C3)));
                score2 = (int) (1.0 / (f + (moves / M3)));
                score = score + score2;
                break;
        }

        return score;
    }


}
