/*
 * Panel listing the names of the cards the player has picked. It shows a title label on top and a
 * scrollable single-selection list below, filled by addCard and emptied by clear.
 */
package br.ufsc.ine5608.presentation.main;

import br.ufsc.ine5608.data.Card;
import br.ufsc.ine5608.presentation.base.Labeler;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class PickedCardsList extends JPanel implements Labeler {
    private BorderLayout layout;
    /**
     * Holds card names, not Card objects, so adding the same type twice yields two entries.
     */
    private DefaultListModel<String> listModel;
    private JList<String> list;

    public PickedCardsList() {
        setPreferredSize(new Dimension(300, 200));

        layout = new BorderLayout();
        setLayout(layout);

        listModel = new DefaultListModel<>();
        list = new JList<>(listModel);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setLayoutOrientation(JList.VERTICAL);

        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(new Dimension(150, 500));

        add(formatLabel("Your picked cards!"), "North");
        add(scrollPane, "Center");
    }

    public void addCard(Card card) {
        // Appends at the end, so the list shows the picks in the order they were added.
        listModel.addElement(card.getType().getCardName());
    }

    public void clear() {
        listModel.clear();
    }

    @Override
    public JLabel formatLabel(String labelText) {
        JLabel label = new JLabel(labelText);
        label.setMinimumSize(new Dimension(150, 50));
        label.setOpaque(true);
        label.setFont(new Font("Serif", Font.PLAIN, 18));
        label.setForeground(Color.black);

        return label;
    }
}
