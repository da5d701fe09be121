/*
 * A piece bound for good to one team; being a Jogada, it can travel inside what the Proxy sends.
 */
package br.ufsc.ine5608.jogo;

import br.ufsc.ine5608.jogo.enums.Time;
import br.ufsc.inf.leobr.cliente.Jogada;

public class Peca implements Jogada {

    //Time ao qual a peca pertence
    protected final Time time;

    public Peca(Time time)
    {
        this.time = time;
    }

    public Time getTime() {
        return time;
    }
}
