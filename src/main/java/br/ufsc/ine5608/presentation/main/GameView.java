/*
 * Main game window. It wires card and button clicks to the GameController and keeps its buttons in
 * step with two per-turn flags. Construction runs setup, which takes the controller singleton, and
 * then drawBoard, both through BaseView's hooks. A card click goes through onCardPicked, which
 * asks the controller to pick that card and enables Confirm Pick and Activate Ability as the flags
 * allow; confirming or activating disables the matching buttons. addCardToList sets the picked
 * flag, and dealCards and advanceRound clear both flags for a new hand.
 */
package br.ufsc.ine5608.presentation.main;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.data.CardType;
import br.ufsc.ine5608.domain.actor.PlayerActor;
import br.ufsc.ine5608.domain.main.GameController;
import br.ufsc.ine5608.presentation.base.BaseView;
import br.ufsc.ine5608.presentation.base.Labeler;
import br.ufsc.ine5608.presentation.listener.ButtonActionListener;
import br.ufsc.ine5608.presentation.listener.CardActionListener;
import br.ufsc.ine5608.presentation.listener.CardGeneralListener;
import br.ufsc.ine5608.presentation.listener.CardPickListener;
import br.ufsc.ine5608.presentation.main.board.BoardView;
import br.ufsc.ine5608.presentation.main.section.SectionView;
import br.ufsc.ine5608.utils.DialogHelper;
import br.ufsc.ine5608.utils.GameConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class GameView extends BaseView implements GameTable, Labeler, CardPickListener, CardGeneralListener, PlayerActor {
    private CardActionListener cardListener;
    private ButtonActionListener buttonListener;

    private PickedCardsList cardsPicked;
    /**
     * These initializers run after the BaseView constructor has already called drawBoard.
     * drawBoard reads neither flag.
     */
    private boolean cardPickedThisTurn = false;
    private boolean abilityActivatedThisTurn = false;

    private JButton confirmCardPickButton;
    private JButton activateCardAbilityButton;
    private JLabel currentCardPick;

    private SectionView gameBoard;
    private BoardView opponentBoard;
    private BoardView playerBoard;

    public GameView() {
        super(GameConstants.SCREEN_WIDTH, GameConstants.SCREEN_HEIGHT);
    }

    @Override
    public void setup() {
        // Runs inside the BaseView constructor before the menu exists, so the menu handlers find
        // this controller.
        controller = GameController.getInstance();
    }

    @Override
    public void onViewCreated() {
        drawBoard();
        setVisible(true);
    }

    @Override
    public void drawBoard() {
        gameBoard = new SectionView(GameConstants.GAME_BOARD_DIMENSION);
        placeComponent(gameBoard, "West");

        // Both listeners use the content pane as parent. The single cardListener is handed to both
        // boards.
        cardListener = new CardActionListener((JComponent)getContentPane(), this);
        buttonListener = new ButtonActionListener((JComponent)getContentPane(), this);

        currentCardPick = formatLabel("Current card to pick: ");

        confirmCardPickButton = new JButton("Confirm Pick");
        // Both buttons start disabled and are first enabled by onCardPicked.
        confirmCardPickButton.setEnabled(false);
        confirmCardPickButton.addActionListener(buttonListener);

        activateCardAbilityButton = new JButton("Activate Ability!");
        activateCardAbilityButton.setEnabled(false);
        activateCardAbilityButton.addActionListener(buttonListener);

        gameBoard.add(confirmCardPickButton, "West");
        gameBoard.add(activateCardAbilityButton, "East");
        gameBoard.add(currentCardPick, "Center");

        SectionView infoBoard = new SectionView(GameConstants.INFO_BOARD_DIMENSION);
        placeComponent(infoBoard, "East");

        cardsPicked = new PickedCardsList();
        infoBoard.add(cardsPicked, "North");

        opponentBoard = new BoardView(GameConstants.OPPONENT_BOARD_DIMENSION, "Opponent's Board", true, cardListener);
        gameBoard.add(opponentBoard, "First");

        playerBoard = new BoardView(GameConstants.PLAYER_BOARD_DIMENSION, "Player's Board", false, cardListener);
        gameBoard.add(playerBoard, "Last");
    }

    @Override
    public void dealCards(List<Card> cards) {
        // a new game: nothing picked yet
        cardPickedThisTurn = false;
        abilityActivatedThisTurn = false;
        // Clears the picks from the previous game. advanceRound, by contrast, keeps this list.
        cardsPicked.clear();

        // Both boards receive the same card list.
        opponentBoard.dealCards(cards);
        playerBoard.dealCards(cards);

        notifyGameStarted();
    }

    @Override
    public JLabel formatLabel(String labelText) {
        JLabel label = new JLabel(labelText);
        label.setMinimumSize(new Dimension(150, 40));
        label.setOpaque(true);
        label.setForeground(Color.WHITE);
        label.setBackground(Color.BLACK);

        return label;
    }

    @Override
    public void onCardPicked(String cardName) {
        controller.pickCard(cardName);
        currentCardPick.setText("Current card to pick:  " + cardName);
        confirmCardPickButton.setEnabled(!cardPickedThisTurn);
        // Worked case: once addCardToList has set cardPickedThisTurn, another click still calls
        // pickCard and updates the label, but Confirm Pick stays disabled. Activate Ability is
        // enabled only when checkCardHasAbility() returns true and no ability was used this turn.
        activateCardAbilityButton.setEnabled(controller.checkCardHasAbility() && !abilityActivatedThisTurn);
    }

    /**
     * Starts a new hand within the same game. It resets both per-turn flags and redeals, without
     * clearing the picked-cards list or showing a dialog.
     */
    public void advanceRound(List<Card> newCards) {
        cardPickedThisTurn = false;
        abilityActivatedThisTurn = false;

        opponentBoard.dealCards(newCards);
        playerBoard.dealCards(newCards);
    }

    @Override
    public void confirmCardPick() {
        // Does not set cardPickedThisTurn itself; addCardToList does that.
        controller.confirmCardPick();
        confirmCardPickButton.setEnabled(false);
        // the card is picked: its ability can no longer be activated
        activateCardAbilityButton.setEnabled(false);
    }

    @Override
    public void activateAbility() {
        controller.activateAbility();
        // Keeps the ability button disabled for later picks until advanceRound or dealCards resets
        // the flag.
        abilityActivatedThisTurn = true;
        activateCardAbilityButton.setEnabled(false);
    }

    @Override
    public void notifyCardAlreadyPicked() {
        DialogHelper.showSimpleMessage("Você já escolheu uma carta este turno!");
    }

    @Override
    public void addCardToList(Card card) {
        // Marks the pick for this turn as made, so onCardPicked no longer enables Confirm Pick,
        // and resets the label text.
        cardPickedThisTurn = true;
        currentCardPick.setText("Current card to pick:");
        cardsPicked.addCard(card);
    }

    private void notifyGameStarted() {
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), "Jogo iniciado!");
    }

    @Override
    public void notifyHandsAdvanced() {
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), "Mão recebida!");
    }

    @Override
    public void notifyWaitingForOpponent() {
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), "Esperando mão do oponente...");
    }

    @Override
    public void notifyAbilityActivated(CardType type) {
        // Two dialogs in sequence: first the card's name, then its ability text from CardType.
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), type.getCardName() + " ativado!");
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), type.getAbility());
    }

    @Override
    public void hidePlayerCards() {
        // Covers only the player's board; hideAllCards also covers the opponent's.
        playerBoard.hideCards();
    }

    @Override
    public void hideAllCards() {
        opponentBoard.hideCards();
        playerBoard.hideCards();
    }

    @Override
    public void notifyConnectionSuccess(String name) {
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), name + ", você foi conectado/a com sucesso!");
    }

    @Override
    public void notifyDisconnectionSuccess(String name) {
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), name + ", você foi desconectado/a com sucesso!");
    }

    @Override
    public void notifyGameOver() {
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), "Fim de jogo!");
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), "O computador está calculando o vencedor...");
    }

    @Override
    public void showWinner(String player, int score) {
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), "\nO vencedor é....");
        DialogHelper.showSimpleMessage((JComponent) getContentPane(), player + ", pontuando " + score + "!");
    }
}
