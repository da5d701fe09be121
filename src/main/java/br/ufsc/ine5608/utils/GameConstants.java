/*
 * Holds fixed pixel sizes, card names and hand-size rules shared by the views.
 */
package br.ufsc.ine5608.utils;

import java.awt.Dimension;

public class GameConstants {
    // Screen size
    public static final int SCREEN_WIDTH = 1205;
    public static final int SCREEN_HEIGHT = 700;

    // Cards size
    public static final int PLAYER_CARD_WIDTH = 120;
    public static final int PLAYER_CARD_HEIGHT = 210;

    public static final int OPPONENT_CARD_WIDTH = 95;
    public static final int OPPONENT_CARD_HEIGHT= 170;

    // Board dimensions
    public static final Dimension GAME_BOARD_DIMENSION = new Dimension(900, 700);
    public static final Dimension INFO_BOARD_DIMENSION = new Dimension(300, 700);

    // Opponent board
    public static final Dimension OPPONENT_DECK_DIMENSION = new Dimension(550, 225);
    public static final Dimension OPPONENT_BOARD_DIMENSION = new Dimension(550, 250);
    // Player board
    public static final Dimension PLAYER_DECK_DIMENSION = new Dimension(550, 300);
    public static final Dimension PLAYER_BOARD_DIMENSION = new Dimension(550, 325);

    // Cards
    public static final String SASHIMI = "Sashimi";
    public static final String CHOPSTICKS = "Chopsticks";
    public static final String EGG_NIGIRI = "Egg Nigiri";
    public static final String SALMON_NIGIRI = "Salmon Nigiri";
    public static final String MAKI_ROLL_OF_TWO = "Maki Roll 2";
    public static final String MAKI_ROLL_OF_THREE = "Maki Roll 3";
    public static final String TEMPURA = "Tempura";
    public static final String DUMPLING = "Dumpling";
    public static final String PUDDING = "Pudding";
    public static final String WASABI = "Wasabi";

    // Rule sets
    public static final int MAX_HAND_SIZE = 7;
    public static final int MIN_HAND_SIZE = 1;
    public static final int PLAYER_AMOUNT = 2;
    public static final int TOTAL_DECK_SIZE = 98;
}
