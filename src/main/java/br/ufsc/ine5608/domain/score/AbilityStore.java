package br.ufsc.ine5608.domain.score;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.data.CardType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementacao do Singleton que ira salvar e calcular as pontuacoes das
 * habilidades dos cards (chopsticks e wasabi).
 */
public class AbilityStore {

    /**
     * Um par por habilidade usada, pois a mesma habilidade pode ser usada mais
     * de uma vez na partida.
     */
    private List<Map.Entry<CardType, CardType>> abilityPair = new ArrayList<>();

    private static AbilityStore instance;

    /**
     * Esses dois campos sao usados para realizar um caso especial do WASABI,
     * pois a informacao do card que foi "atingido" pelo wasabi esta no PROXIMO
     * update.
     */
    private Card previousCard;
    private Card currentCard;

    /**
     * Boolean para definir se alguma habilidade esta em processo de resolver sua
     * pontuacao.
     */
    private boolean resolvingAbility = false;

    /**
     * Se resolve.
     */
    private AbilityStore() {
    }

    public static AbilityStore getInstance() {
        if (instance == null) {
            instance = new AbilityStore();
        }
        return instance;
    }

    /**
     * Metodo para guardar um par ordenado de CardType, sendo que o CardType
     * "habilidade" necessariamente sera ou wasabi ou chopsticks.
     */
    private void storeAbility(CardType ability, CardType cardAffected) {
        abilityPair.add(new AbstractMap.SimpleEntry<>(ability, cardAffected));
    }

    public int retrievePoints() {
        int points = 0;
        for (Map.Entry<CardType, CardType> entry : abilityPair) {
            points += calculatePoints(entry.getKey(), entry.getValue());
        }
        return points;
    }

    private int calculatePoints(CardType ability, CardType cardAffected) {
        // Wasabi on a nigiri triples that nigiri's points, e.g. a nigiri worth 3 adds 9. Every
        // other stored pair adds a flat 2.
        if (ability.equals(CardType.WASABI) && cardAffected.isNigiri()) {
            return 3 * cardAffected.getPoints();
        }
        return 2;
    }

    public void pickCard(Card cardToPick) {
        // Shifting on every pick keeps the last two picks: the ability card and the one after it.
        this.previousCard = this.currentCard;
        this.currentCard = cardToPick;
        // resolvingAbility is only set after the ability card's own pick, so this fires on the
        // following pick.
        if (resolvingAbility) {
            resolveAbility();
        }
    }

    public void activateAbility() {
        this.resolvingAbility = true;
    }

    /**
     * Esquece as habilidades da partida anterior, ao comecar uma nova.
     */
    public void clear() {
        // previousCard and currentCard are kept. With resolvingAbility false, the next pick simply
        // shifts them.
        abilityPair.clear();
        this.resolvingAbility = false;
    }

    /**
     * Esse metodo e importante para identificar qual carta teve sua habilidade
     * atingida. Sendo das facas, e automatico na jogada seguinte. Para o wasabi,
     * pode ser tanto no caso de confirmar um wasabi como no caso de recusar, se
     * tratando da jogada depois de "pickar" um wasabi. Entao, por isso existem
     * esses campos de "previousCard" e "currentCard".
     */
    private void resolveAbility() {
        this.resolvingAbility = false;
        // A wasabi followed by a non-nigiri stores nothing and so scores nothing.
        if (previousCard.getType().equals(CardType.WASABI)) {
            if (currentCard.isNigiri()) {
                storeAbility(CardType.WASABI, currentCard.getType());
            }
        } else {
            // Any other ability stores a pair whatever card follows, worth 2 points.
            storeAbility(previousCard.getType(), currentCard.getType());
        }
    }
}
