/*
 * Holds a player's fixed id and team plus two flags: vezDeJogar, which habilitar and desabilitar
 * switch to mark whose turn it is, and vencedor, which vencedor() sets to true and no method here
 * sets back to false.
 */
package br.ufsc.ine5608.jogo;

import br.ufsc.ine5608.jogo.enums.Time;

public class Jogador {

    protected final String idJogador;
    protected final Time time;

    //Indica se eh a vez deste jogador
    protected boolean vezDeJogar;

    protected boolean vencedor;

    public Jogador(String idJogador, Time time)
    {
        this.idJogador = idJogador;
        this.time = time;
    }

    public String getIdJogador() {
        return idJogador;
    }

    public Time getTime() {
        return time;
    }

    public void habilitar()
    {
        this.vezDeJogar = true;
    }

    public void desabilitar()
    {
        this.vezDeJogar = false;
    }

    public boolean isVezDeJogar() {
        return vezDeJogar;
    }

    //Marca este jogador como vencedor da partida
    public void vencedor()
    {
        this.vencedor = true;
    }
}
