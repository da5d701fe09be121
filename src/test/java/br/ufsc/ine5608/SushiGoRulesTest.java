/*
 * Checks the Sushi Go scoring rules directly, with no window or server: the points calculator on
 * fixed piles of cards, the ability store over a run of picks, the size of a dealt hand, and the
 * mapping from card names to types. Piles are built by name through Card.fromName, so a misspelt
 * name would quietly become Sashimi, as the last test shows.
 */
package br.ufsc.ine5608;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.data.CardType;
import br.ufsc.ine5608.data.repository.CardDealer;
import br.ufsc.ine5608.domain.score.AbilityStore;
import br.ufsc.ine5608.domain.score.PointsCalculator;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(10)
class SushiGoRulesTest {

    private static List<Card> cards(String name, int count) {
        List<Card> cards = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            cards.add(Card.fromName(name));
        }
        return cards;
    }

    private static int points(List<Card> cards) {
        return PointsCalculator.getInstance().calculateAllPoints(cards);
    }

    @Test
    void pointsCalculator_scoresEachKindByItsRule() {
        // Maki Rolls count their icons, 2 + 3, and Egg and Salmon Nigiri are worth 2 and 3 as
        // well.
        assertEquals(2 + 3, points(List.of(Card.fromName("Maki Roll 2"), Card.fromName("Maki Roll 3"))));
        assertEquals(2 + 3, points(List.of(Card.fromName("Egg Nigiri"), Card.fromName("Salmon Nigiri"))));
        assertEquals(0, points(cards("Sashimi", 2)));
        assertEquals(10, points(cards("Sashimi", 5)));
        assertEquals(20, points(cards("Sashimi", 6)));
        assertEquals(5, points(cards("Tempura", 3)));
        assertEquals(10, points(cards("Tempura", 4)));
        assertEquals(3, points(cards("Pudding", 3)));
        // The index is the Dumpling count: 0 to 5 give 0, 1, 3, 6, 10, 15, each step adding the
        // count itself, and a sixth Dumpling adds nothing.
        int[] dumplingPoints = {0, 1, 3, 6, 10, 15, 15};
        for (int count = 0; count < dumplingPoints.length; count++) {
            assertEquals(dumplingPoints[count], points(cards("Dumpling", count)), count + " dumplings");
        }
        List<Card> mixed = new ArrayList<>(cards("Sashimi", 3));
        mixed.addAll(cards("Tempura", 2));
        mixed.add(Card.fromName("Chopsticks"));
        mixed.add(Card.fromName("Wasabi"));
        // Three Sashimi form one set worth 10 and two Tempura one pair worth 5, while Chopsticks
        // and Wasabi score nothing on their own: 10 + 5 + 0 = 15.
        assertEquals(15, points(mixed));
    }

    @Test
    void abilityStore_resolvesTheAbilityOnTheNextPick() {
        // The store is one shared instance whose points are not reset between these steps, so each
        // expected total is the previous one plus the new bonus: 0, 2, 8, 17.
        AbilityStore store = AbilityStore.getInstance();
        store.pickCard(Card.fromName("Wasabi"));
        store.activateAbility();
        store.pickCard(Card.fromName("Tempura"));
        assertEquals(0, store.retrievePoints(), "Wasabi then no Nigiri");

        store.pickCard(Card.fromName("Chopsticks"));
        store.activateAbility();
        store.pickCard(Card.fromName("Pudding"));
        assertEquals(2, store.retrievePoints(), "Chopsticks then any card");

        store.pickCard(Card.fromName("Wasabi"));
        store.activateAbility();
        store.pickCard(Card.fromName("Egg Nigiri"));
        assertEquals(2 + 6, store.retrievePoints(), "Wasabi then a Nigiri");

        store.pickCard(Card.fromName("Wasabi"));
        store.activateAbility();
        store.pickCard(Card.fromName("Salmon Nigiri"));
        assertEquals(2 + 6 + 9, store.retrievePoints(), "a second Wasabi counts as well");
    }

    @Test
    void cardDealer_dealsAHandOfSeven() {
        assertEquals(7, CardDealer.getInstance().shuffleDeckAndDistribute().size());
    }

    @Test
    void fromName_givesSashimiForAnUnknownName() {
        assertEquals(CardType.SASHIMI, Card.fromName("Ramen").getType());
        assertEquals(CardType.MAKI_ROLL_OF_THREE, Card.fromName("Maki Roll 3").getType());
    }
}
