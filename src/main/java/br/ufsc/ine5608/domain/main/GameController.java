package br.ufsc.ine5608.domain.main;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.data.CardType;
import br.ufsc.ine5608.data.Player;
import br.ufsc.ine5608.data.remote.GameResult;
import br.ufsc.ine5608.data.remote.Hand;
import br.ufsc.ine5608.data.repository.CardDealer;
import br.ufsc.ine5608.domain.actor.NetGamesActor;
import br.ufsc.ine5608.domain.base.BaseController;
import br.ufsc.ine5608.domain.score.AbilityStore;
import br.ufsc.ine5608.domain.score.PointsCalculator;
import br.ufsc.ine5608.presentation.main.GameView;
import br.ufsc.ine5608.utils.DialogHelper;
import br.ufsc.ine5608.utils.GameConstants;

import java.util.ArrayList;

/**
 * Classe controller, ou seja, camada de domínio que está entre as classes
 * concretas de apresentação e para as classes de dados.
 *
 * @see br.ufsc.ine5608.domain.base.IController
 */
public class GameController extends BaseController implements ConnectionNotifier {

    private AbilityStore abilityStore;

    private PointsCalculator calculator;

    private NetGamesActor netGamesActor;

    private Player player;

    private CardDealer cardDealer;

    private int currentHandSize;

    private Card cardToPick;

    private String thisPlayerName;

    private GameResult otherPlayerResult;

    private Hand nextHand;

    private boolean hasSentHand = false;

    /**
     * Passing this controller as notifier ties the connection callbacks to it.
     */
    private GameController() {
        this.cardDealer = CardDealer.getInstance();
        this.currentHandSize = GameConstants.MAX_HAND_SIZE;
        this.netGamesActor = NetGamesActor.getInstance(this);
        this.abilityStore = AbilityStore.getInstance();
        this.calculator = PointsCalculator.getInstance();
    }

    @Override
    public void init() {
        this.view = new GameView();
    }

    public static GameController getInstance() {
        if (instance == null) {
            instance = new GameController();
        }
        return (GameController) instance;
    }

    /**
     * Metodo para enviar a mao, removendo qualquer card anteriormente escolhido
     * por aquele jogador (pois, sendo a mao, todos os outros cards menos aquele
     * ja foram escolhidos).
     *
     * @param cards Cards que restaram na mao depois de um pick.
     */
    private void sendHand(ArrayList<Card> cards) {
        // The picked card is taken out of the list before it is passed on, so the opponent never
        // receives it. The list is the player's own deck.
        cards.remove(cardToPick);
        cardToPick = null;

        Hand handToSend = new Hand(cards);
        netGamesActor.enviaJogada(handToSend);
        // One card fewer each round. confirmCardPick ends the game once this reaches
        // MIN_HAND_SIZE.
        currentHandSize--;
        view.hidePlayerCards();

        // If the opponent's hand arrived first, rotate now. Otherwise wait and let receiveHand
        // rotate when it comes.
        if (nextHand != null) {
            advanceHands(nextHand);
            nextHand = null;
        } else {
            this.hasSentHand = true;
            view.notifyWaitingForOpponent();
        }
    }

    /**
     * Metodo para receber a mao do oponente, porem, se o jogador atual ainda
     * nao escolheu um card, nao e possivel avancar as maos e entao ela fica
     * salva.
     *
     * @param hand Mao recebida do oponente.
     */
    public void receiveHand(Hand hand) {
        // The hand is held until this player has sent theirs. hasSentHand marks that this side of
        // the exchange is done.
        nextHand = hand;
        if (hasSentHand) {
            advanceHands(nextHand);
            this.hasSentHand = false;
            nextHand = null;
        }
    }

    /**
     * Metodo para avancar a mao enviada pelo oponente e para tambem enviar a
     * nossa mao para a tela.
     *
     * @param hand Mao recebida do oponente.
     */
    private void advanceHands(Hand hand) {
        view.notifyHandsAdvanced();
        // The player's deck is only replaced when the view is a GameView.
        if (view instanceof GameView) {
            ((GameView) view).advanceRound(hand.getCards());
            this.player.receiveDeck(hand.getCards());
        }
    }

    public void connect(String serverAddress, String playerName) {
        netGamesActor.connect(serverAddress, playerName);
    }

    public void disconnect() {
        netGamesActor.disconnect();
    }

    public void startGame() {
        // With no opponent connected, the match request is not sent at all.
        if (!netGamesActor.hasConnectedOpponent()) {
            DialogHelper.showSimpleMessage("Nenhum oponente conectado ainda.");
            return;
        }
        netGamesActor.startGame();
    }

    /**
     * Metodo para configurar as variaveis privadas para rodar o jogo, como
     * configurar a nossa mao, e distribuir os cartoes.
     */
    @Override
    public void prepareAndStart() {
        setGameState(true);
        // nada da partida anterior passa para esta
        this.currentHandSize = GameConstants.MAX_HAND_SIZE;
        this.otherPlayerResult = null;
        this.thisPlayerName = null;
        this.abilityStore.clear();
        this.player = initializePlayer();
        if (view instanceof GameView) {
            ((GameView) view).dealCards(this.player.getDeck());
        }
    }

    /**
     * Se resolve novamente, soh chama a camada de dados.
     *
     * @return Instancia inicializada do Player
     */
    private Player initializePlayer() {
        return new Player(cardDealer.shuffleDeckAndDistribute());
    }

    @Override
    public void pickCard(String cardName) {
        // Only records the choice. Nothing is committed until confirmCardPick.
        this.cardToPick = Card.fromName(cardName);
    }

    @Override
    public boolean checkCardHasAbility() {
        // Requires pickCard to have run first, otherwise cardToPick is null.
        return cardToPick.hasAbility();
    }

    @Override
    public void onConnected(String connectedPlayerName) {
        view.setConnected(true);
        view.notifyConnectionSuccess(connectedPlayerName);
    }

    @Override
    public void onDisconnected(String disconnectedPlayerName) {
        view.setConnected(false);
        view.notifyDisconnectionSuccess(disconnectedPlayerName);
    }

    /**
     * Esse metodo e chamdo primeiro por uma callback da action do botao de
     * escolher carta, e por uma callback vinda da action do popup de card com
     * habilidade quando pressionado o botao NAO (no caso de card com habilidade
     * das facas ou do wasabi).
     * <p>
     * Portanto, esse metodo e chamado para todos os cards, porem para cards
     * como chopsticks ou wasabi, ou seja, cards com habilidade, a carta nao eh
     * realmente escolhida ao primeiro click.
     */
    @Override
    public void confirmCardPick() {
        // Guards against a second pick in the same round.
        if (!this.player.hasPickedCard()) {
            view.addCardToList(cardToPick);
            // The ability store must see every pick in order, since an active ability resolves on
            // the pick after it.
            this.abilityStore.pickCard(cardToPick);
            player.pickCard(cardToPick);
            // On the last hand nothing is passed on. The score is computed and sent instead.
            if (currentHandSize == GameConstants.MIN_HAND_SIZE) {
                view.hideAllCards();
                view.notifyGameOver();
                resolveEndGame();
            } else {
                // The cast relies on the player's deck being an ArrayList.
                sendHand((ArrayList<Card>) player.getDeck());
            }
        } else {
            view.notifyCardAlreadyPicked();
        }
    }

    @Override
    public void activateAbility() {
        // Saved first because confirmCardPick, through sendHand, sets cardToPick to null.
        Card abilityCard = cardToPick;
        confirmCardPick();
        switch (abilityCard.getType()) {
            case CHOPSTICKS:
                view.notifyAbilityActivated(CardType.CHOPSTICKS);
                // Activated after the ability card's own pick went through the store, so the
                // ability resolves against the next picked card, not this one.
                this.abilityStore.activateAbility();
                break;
            case WASABI:
                view.notifyAbilityActivated(CardType.WASABI);
                this.abilityStore.activateAbility();
                break;
        }
    }

    @Override
    public void setGameState(boolean gameStarted) {
        view.setGameState(gameStarted);
    }

    /**
     * Calcula a pontuacao total deste jogador (habilidades e cards escolhidos)
     * e a envia ao oponente. Se o resultado do oponente ja chegou, compara as
     * pontuacoes.
     */
    private void resolveEndGame() {
        // Ability bonus plus the base points of the picked cards.
        int totalPlayerPoints = 0;
        totalPlayerPoints += abilityStore.retrievePoints();
        totalPlayerPoints += this.calculator.calculateAllPoints(player.getPickedCards());
        player.setPoints(totalPlayerPoints);
        // A non-null thisPlayerName marks that this side has finished.
        thisPlayerName = this.netGamesActor.sendGameResult(totalPlayerPoints);

        // If the opponent finished first, their result is already stored, so compare now.
        // Otherwise receberJogada compares when the result arrives.
        if (otherPlayerResult != null) {
            comparePlayersScore(otherPlayerResult.getPlayerPoints(), otherPlayerResult.getPlayerName());
        }
    }

    @Override
    public void putOpponentResult(GameResult otherPlayerResult) {
        this.otherPlayerResult = otherPlayerResult;
    }

    /**
     * Compara ambas as pontuacoes (a nossa e a do oponente) e seta como vencedor
     * quem tem maior pontuacao. Em caso de empate, vence este jogador.
     */
    @Override
    public void comparePlayersScore(int otherPlayerPoints, String otherPlayerName) {
        // Runs only once both results are known, so whichever side finishes last triggers the
        // winner display.
        if (otherPlayerResult != null && thisPlayerName != null) {
            int winningPlayerPoints;
            String winningPlayerName;
            // Equal points fall through to the else branch.
            if (otherPlayerPoints > player.getPoints()) {
                winningPlayerPoints = otherPlayerPoints;
                winningPlayerName = otherPlayerName;
            } else {
                winningPlayerPoints = player.getPoints();
                winningPlayerName = thisPlayerName;
            }
            view.showWinner(winningPlayerName, winningPlayerPoints);
        }
    }
}
