/*
 * Keeps captured pieces in two lists, one per team. pecaMorta files each piece by its team, and
 * desativar empties both lists so the same graveyard can be reused.
 */
package br.ufsc.ine5608.jogo;

import java.util.ArrayList;
import java.util.List;

public class Cemiterio {
    List<Peca> pecasVikings;
    List<Peca> pecasWessex;

    public Cemiterio()
    {
        pecasVikings = new ArrayList<>();
        pecasWessex = new ArrayList<>();
    }


    //Recebe pecas mortas em combate
    public void pecaMorta(Peca pecaMorta)
    {
        switch(pecaMorta.getTime())
        {
            case VIKING:
                pecasVikings.add(pecaMorta);
                break;
            case WESSEX:
                pecasWessex.add(pecaMorta);
                break;
        }
    }



    /**
     * Clears both lists in place rather than creating new ones.
     */
    public void desativar() {
        pecasVikings.clear();
        pecasWessex.clear();
    }
}
