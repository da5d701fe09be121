/*
 * Scores a player's picked cards without abilities: the list is split by card kind, each kind is
 * scored by its own rule, and the results are summed. One lazily created instance is shared, and
 * it keeps no state between calls.
 */
package br.ufsc.ine5608.domain.score;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.data.CardType;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Implementacao de calculo de pontuacao sem habilidades especiais, implementada
 * no formato de Singleton.
 */
public class PointsCalculator {

    /**
     * Created on the first getInstance call and never reset.
     */
    private static PointsCalculator instance;

    private PointsCalculator() {
    }

    public static PointsCalculator getInstance() {
        if (instance == null) {
            instance = new PointsCalculator();
        }
        return instance;
    }

    /**
     * Calcula todos os tipos de pontuacao, filtrando por tipo do card.
     *
     * @param cards Lista de cards picks a serem calculados.
     * @return Pontuacao total.
     */
    public int calculateAllPoints(List<Card> cards) {
        // A stream can only be consumed once, so each filter needs its own
        List<Card> makis = cards.stream().filter(Card::isMaki).collect(Collectors.toList());
        List<Card> sashimis = cards.stream().filter(Card::isSashimi).collect(Collectors.toList());
        List<Card> tempuras = cards.stream().filter(Card::isTempura).collect(Collectors.toList());
        List<Card> dumplings = cards.stream().filter(Card::isDumpling).collect(Collectors.toList());
        List<Card> puddings = cards.stream().filter(Card::isPudding).collect(Collectors.toList());
        List<Card> nigiris = cards.stream().filter(Card::isNigiri).collect(Collectors.toList());
        // Each kind is scored on its own and the sums are added; e.g. 4 sashimi, 3 tempura and 2
        // dumplings give 10 + 5 + 3 = 18.
        return calculateMakiPoints(makis) + calculateSashimiPoints(sashimis) + calculateTempuraPoints(tempuras)
                + calculateDumplingPoints(dumplings) + calculatePuddingPoints(puddings) + calculateNigiriPoints(nigiris);
    }

    private int calculateMakiPoints(List<Card> makis) {
        int makiPoints = 0;
        for (Card maki : makis) {
            // Only MAKI_ROLL_OF_TWO adds 2; every other maki type adds 3.
            if (maki.getType().equals(CardType.MAKI_ROLL_OF_TWO)) {
                makiPoints += 2;
            } else {
                makiPoints += 3;
            }
        }
        return makiPoints;
    }

    private int calculateSashimiPoints(List<Card> sashimis) {
        // Each full set of three sashimi scores 10, so 7 sashimi make two sets, 20 points, and the
        // odd one scores nothing.
        return getScoreableAmountFromCards(sashimis, CardType.SASHIMI) * 10;
    }

    private int calculateTempuraPoints(List<Card> tempuras) {
        // Each pair of tempura scores 5, so 5 tempura make two pairs, 10 points.
        return getScoreableAmountFromCards(tempuras, CardType.TEMPURA) * 5;
    }

    /**
     * Counts complete groups, with a group size of 3 for SASHIMI and 2 for TEMPURA; any other type
     * leaves the size at 0, and the modulo then throws ArithmeticException.
     */
    private int getScoreableAmountFromCards(List<Card> cards, CardType typeToScore) {
        int scoreablePairSize = 0;
        if (typeToScore.equals(CardType.SASHIMI)) {
            scoreablePairSize = 3;
        } else if (typeToScore.equals(CardType.TEMPURA)) {
            scoreablePairSize = 2;
        }
        int cardsSize = cards.size();
        int unpairedCards = cardsSize % scoreablePairSize;
        int scoreableSize = cardsSize - unpairedCards;
        // Removing the leftover cards first makes the division exact; e.g. 8 sashimi: 8 % 3 = 2,
        // then 6 / 3 = 2 groups.
        return scoreableSize / scoreablePairSize;
    }

    private int calculateDumplingPoints(List<Card> dumplings) {
        // Points grow with the count, 1, 3, 6 and 10, and stop at 15 for five or more; an empty
        // list gives 0.
        if (dumplings.size() == 1) {
            return 1;
        } else if (dumplings.size() == 2) {
            return 3;
        } else if (dumplings.size() == 3) {
            return 6;
        } else if (dumplings.size() == 4) {
            return 10;
        } else if (dumplings.size() >= 5) {
            return 15;
        } else {
            return 0;
        }
    }

    private int calculatePuddingPoints(List<Card> puddings) {
        // One point per pudding, with no bonus for sets.
        return puddings.size();
    }

    private int calculateNigiriPoints(List<Card> nigiris) {
        int points = 0;
        for (Card nigiri : nigiris) {
            // EGG_NIGIRI adds 2; every other nigiri type adds 3.
            if (nigiri.getType().equals(CardType.EGG_NIGIRI)) {
                points += 2;
            } else {
                points += 3;
            }
        }
        return points;
    }
}
