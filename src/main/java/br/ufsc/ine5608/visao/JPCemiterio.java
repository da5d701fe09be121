/*
 * A fixed 126 by 462 panel that shows a title on its first row and captured pieces below it, three
 * per row. It uses a GridBagLayout whose shared constraints object acts as a cursor that advances
 * after each piece.
 */
package br.ufsc.ine5608.visao;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class JPCemiterio extends JPanel {

    private GridBagConstraints constraints;

    public JPCemiterio(String titulo)
    {
        super.setMaximumSize(new Dimension(126,462));
        super.setMinimumSize(new Dimension(126,462));
        super.setPreferredSize(new Dimension(126,462));

        super.setLayout(new GridBagLayout());
        constraints = new GridBagConstraints();
        JLabel jLTitulo = new JLabel(titulo);
        jLTitulo.setFont(new Font("Courier", Font.PLAIN, 25) );

        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.gridwidth = 3;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;


        super.add(jLTitulo, constraints);
        // The title spans three cells, so the cursor then moves to row 1 with single-cell width.
        constraints.gridwidth = 1;
        constraints.gridy++;



    }

    public void pecaMorta(JPPeao peaoMorto)
    {
        verificaConstraints();
        super.add(peaoMorto, constraints);
        constraints.gridx++;


    }

    //Controla para não escrever fora da área do cemiterio
    private void verificaConstraints()
    {
        // The wrap happens before adding: when gridx reaches 3, the piece goes to column 0 of the
        // next row, so each row fills columns 0, 1 and 2.
        if(constraints.gridx > 2)
        {
            constraints.gridx = 0;
            constraints.gridy++;
        }

    }
}
