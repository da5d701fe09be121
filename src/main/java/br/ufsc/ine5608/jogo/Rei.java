/*
 * The king piece, which is always created on the WESSEX team.
 */
package br.ufsc.ine5608.jogo;

import br.ufsc.ine5608.jogo.enums.Time;

public class Rei extends Peca {


    public Rei(){
        super(Time.WESSEX);
    }
}
