package br.ufsc.ine5608.jogo;

import br.ufsc.ine5608.jogo.enums.Time;
import br.ufsc.ine5608.jogo.enums.TipoPeao;
import br.ufsc.ine5608.rede.AtorNetGames;
import br.ufsc.ine5608.visao.AtorJogador;
import br.ufsc.inf.leobr.cliente.exception.ArquivoMultiplayerException;
import br.ufsc.inf.leobr.cliente.exception.JahConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;
import br.ufsc.inf.leobr.cliente.exception.NaoPossivelConectarException;

import java.util.ArrayList;

/**
 * 
 * Controller principal Comunicacao entre a camada de interface grafica e de
 * rede
 *
 */
public class Tabuleiro {

	protected AtorJogador jogador;

	protected AtorNetGames servidorNetGames;

	/** Coluna e Linha */
	protected Posicao[][] posicoes;

	protected Jogador jogador1;
	protected Jogador jogador2;

	/** Pecas removidas do tabuleiro */
	protected Cemiterio cemiterio;

	/** Ultima peca movimentada no jogo */
	protected Posicao ultimaMovimentacao;

	protected boolean partidaEmAndamento;

	protected boolean conectado;

	/**
	 * Cria uma nova instancia Tabuleiro
	 */
	public Tabuleiro() {
		// Both actors receive this board so their callbacks can reach it.
		this.jogador = new AtorJogador(this);
		this.servidorNetGames = new AtorNetGames(this);
	}

	/**
	 * Conecta a partida em um servidor de um ip especifico
	 * 
	 * @param nomeJogador
	 * @param ipServidor
	 */
	public void conectar(String nomeJogador, String ipServidor) {
		try {
			// An existing connection is reported through the same catch as the network errors.
			if (!conectado) {
				servidorNetGames.conectar(nomeJogador, ipServidor);
				// Set only after conectar returns without throwing.
				conectado = true;
				jogador.servidorConectado();
			} else {
				throw new JahConectadoException();
			}
		} catch (JahConectadoException | NaoPossivelConectarException | ArquivoMultiplayerException ex) {
			jogador.notificarErro(getClass().getSimpleName() + ": " + "Erro ao Conectar ao servidor " + ex.getMessage());
		}
	}

	/**
	 * Desconecta a partida se existir uma partida desconecta tambem e perde a
	 * partida
	 */
	public void desconectar() {
		if (conectado) {
			boolean exito = false;
			if (partidaEmAndamento) {
				// desistirDaPartida asks its own confirmation, so leaving a running match takes
				// two confirmations.
				boolean confirmacao = jogador.confirmacaoDaOperacao("Deseja desconectar do servidor e consequentemente da partida?");
				if (confirmacao) {
					desistirDaPartida();
					// se recusou desistir, a partida continua e o jogador segue conectado
					exito = !partidaEmAndamento && servidorNetGames.desconectar();
				}
			} else {
				exito = servidorNetGames.desconectar();
			}
			if (exito) {
				conectado = false;
				jogador.servidorDesconectado();
			}
		} else {
			jogador.notificarErro("Voc\u00c3\u00aa n\u00c3\u00a3o est\u00c3\u00a1 conectado");
		}
	}

	/**
	 * Solicita o inicio da partida caso jogador esteja conectado no servidor
	 */
	public void solicitarInicioPartida() {
		try {
			// When not connected, nothing happens here and no message is shown.
			if (conectado) {
				servidorNetGames.iniciarPartida();
			}
		} catch (NaoConectadoException ex) {
			jogador.notificarErro(getClass().getSimpleName() + ": "
					+ "Para iniciar a partida \u00c3\u00a9 preciso estar previamente conectado");
		}
	}

	/**
	 * Inicia a partida caso jogador esteja conectado
	 * 
	 * @param posicao
	 *            define se o jogador local sera o jogador 1 ou o jogador 2
	 */
	public void iniciarPartida(int posicao) {
		// Order matters. Players and the empty board must exist before pieces are placed, and the
		// match is flagged as running only after setup.
		if (conectado) {
			criarJogadores(posicao);
			inicializarTabuleiro();
			prepararMesaInicio();
			// Each match starts with a new, empty graveyard.
			cemiterio = new Cemiterio();
			partidaEmAndamento = true;
			jogador.partidaEmAndamento();
		}
	}

	/**
	 * Instancia dois jogadores, quem seleciona o jogador 1 joga primeiro
	 * 
	 * @param posicao
	 */
	public void criarJogadores(int posicao) {
		String nomeJogador1;
		String nomeJogador2;
		// posicao is expected to be 1 or 2. At 1 the local player is jogador1 (Wessex); at 2 it is
		// jogador2 (Viking).
		switch (posicao) {
		case 1:
			nomeJogador1 = jogador.getIdJogador();
			nomeJogador2 = servidorNetGames.informarNomeAdversario(nomeJogador1);
			jogador1 = new Jogador(nomeJogador1, Time.WESSEX);
			jogador2 = new Jogador(nomeJogador2, Time.VIKING);
			break;
		case 2:
			nomeJogador2 = jogador.getIdJogador();
			nomeJogador1 = servidorNetGames.informarNomeAdversario(nomeJogador2);
			jogador1 = new Jogador(nomeJogador1, Time.WESSEX);
			jogador2 = new Jogador(nomeJogador2, Time.VIKING);
			break;
		default:
			break;
		}
		// jogador1, always Wessex, moves first.
		jogador1.habilitar();
		jogador2.desabilitar();
		jogador.setNomeJogadorDaVez(jogador1.getIdJogador());
	}

	/**
	 * Desiste da partida, se existir uma partida em andamento
	 */
	public void desistirDaPartida() {
		if (conectado) {
			if (partidaEmAndamento) {
				boolean confirmacao = jogador.confirmacaoDaOperacao("Deseja desistir da partida?");
				if (confirmacao) {
					// The board is torn down before the server is told of the surrender.
					cemiterio.desativar();
					desativarMesa();
					partidaEmAndamento = false;
					servidorNetGames.desistir();
					jogador.partidaDesativada();
				}
			} else {
				jogador.notificarErro("Voc\u00c3\u00aa n\u00c3\u00a3o est\u00c3\u00a1 jogando");
			}
		} else {
			jogador.notificarErro("Voc\u00c3\u00aa n\u00c3\u00a3o est\u00c3\u00a1 conectado");
		}
	}

	/**
	 * Valida um lance de acordo com as regras do jogo, verificando se o espaco
	 * esta livre ate a posicao que esta sendo movimentada a peca
	 * 
	 * @param lance
	 * @param jogadorDaVez
	 * 
	 * @return boolean Lance valido
	 */
	public boolean validarLance(Lance lance, Jogador jogadorDaVez) {
		// Any exception on the way makes the move invalid, e.g. an empty start square, a null
		// jogadorDaVez or a move of zero squares.
		try {
			Posicao posInicial = lance.getPosInicial();
			Peca ocupante = posInicial.getOcupante();

			Posicao posMovimentacao = lance.getPosMovimentacao();

			// The moving piece must belong to the team whose turn it is.
			if (ocupante.getTime().equals(jogadorDaVez.getTime())) {
				if (verificarMovimentacaoValida(posInicial, posMovimentacao)) {
					// The path excludes the start square and includes the destination, so landing
					// on an occupied square is rejected too.
					Posicao[] posicoesMov = criarDirecaoDePosicoes(posInicial, posMovimentacao);
					for (Posicao pos : posicoesMov) {
						if (pos.getOcupante() != null) {
							return false;
						}
					}
				} else {
					return false;
				}
			} else {
				return false;
			}

			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Valida se o movimento feito pela peca segue as regras do jogo
	 * 
	 * @param posInicial
	 * @param posMovimentacao
	 * @return boolean Movimentacao valida
	 */
	public boolean verificarMovimentacaoValida(Posicao posInicial, Posicao posMovimentacao) {
		int cInicio = posInicial.getColuna();
		int lInicio = posInicial.getLinha();
		int cMovimentacao = posMovimentacao.getColuna();
		int lMovimentacao = posMovimentacao.getLinha();

		// Only the Rei may land on a special square; any piece may land on a common one. An empty
		// special square along the path does not block it.
		if (posMovimentacao instanceof PosicaoComum || posInicial.getOcupante() instanceof Rei) {

			// Straight moves only. A move whose start equals its destination passes here and is
			// rejected later by criarDirecaoDePosicoes.
			if (cInicio == cMovimentacao) {
				return true;
			} else if (lInicio == lMovimentacao) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Cria uma lista das posicoes que a peca navega durante a movimentacao
	 * feita, lancando excecao caso nenhuma posicao seja percorrida
	 * 
	 * @param posInicial
	 * @param posMovimentacao
	 * @return lista de posicoes que a peca navega
	 * @throws Exception
	 */
	public Posicao[] criarDirecaoDePosicoes(Posicao posInicial, Posicao posMovimentacao) throws Exception {
		int cInicio = posInicial.getColuna();
		int lInicio = posInicial.getLinha();
		int cMovimentacao = posMovimentacao.getColuna();
		int lMovimentacao = posMovimentacao.getLinha();

		ArrayList<Posicao> listaPos = new ArrayList<>();

		// Steps one square at a time from beside the start up to the destination, e.g. column 3
		// from row 5 to row 2 yields rows 4, 3 and 2.
		if (cInicio == cMovimentacao) {

			if (lInicio > lMovimentacao) {
				for (int i = lInicio - 1; i >= lMovimentacao; i--) {
					listaPos.add(posicoes[cInicio][i]);
				}
			} else {
				for (int i = lInicio + 1; i <= lMovimentacao; i++) {
					listaPos.add(posicoes[cInicio][i]);
				}
			}
		} else if (lInicio == lMovimentacao) {

			if (cInicio > cMovimentacao) {
				for (int i = cInicio - 1; i >= cMovimentacao; i--) {
					listaPos.add(posicoes[i][lInicio]);
				}
			} else {
				for (int i = cInicio + 1; i <= cMovimentacao; i++) {
					listaPos.add(posicoes[i][lInicio]);
				}
			}
		}

		if (listaPos.size() > 0) {
			Posicao[] listaPosicao = new Posicao[listaPos.size()];
			for (int i = 0; i < listaPosicao.length; i++) {
				listaPosicao[i] = listaPos.get(i);
			}
			return listaPosicao;
		} else {
			// Thrown for a zero-length or diagonal move, where no square is collected.
			throw new Exception("Erro ao criar linha de posicoes");
		}
	}

	/**
	 * Encaminha as informacoes para vencer a partida quando jogador desiste
	 */
	public void jogadorDesistiu() {
		if (partidaEmAndamento) {
			// The local player is announced as winner.
			jogador.notificarSucesso("Vencedor: " + jogador.getIdJogador());
			desativarMesa();
			partidaEmAndamento = false;
			jogador.partidaDesativada();
		}
	}

	/**
	 * Desativa o tabulerio quando algum jogador desiste
	 */
	public void desativarMesa() {
		// posicoes is left null afterwards, so inicializarTabuleiro must run before the board is
		// used again.
		for (Posicao[] linhas : posicoes) {
			for (Posicao pos : linhas) {
				if (pos.getOcupante() != null) {
					jogador.desativarPeao(pos.getColuna(), pos.getLinha());
					pos.desalocarPosicao();
				}
				pos = null;
			}
		}

		posicoes = null;
	}

	/**
	 * Inicializa o tabuleiro na partida com os espaco especiais e zera todas as
	 * posicoes
	 */
	public void inicializarTabuleiro() {
		// Indexed [column][row]. The four corners and the centre are special squares, e.g. (0,10)
		// and (5,5).
		this.posicoes = new Posicao[11][11];

		for (int l = 0; l < 11; l++) {
			for (int c = 0; c < 11; c++) {
				if ((l == 0 && c == 0) || (l == 0 && c == 10) || (l == 10 && c == 0) || (l == 10 && c == 10)
						|| (l == 5 && c == 5)) {
					posicoes[c][l] = new PosicaoEspecial(c, l);
				} else {
					posicoes[c][l] = new PosicaoComum(c, l);
				}
			}
		}
	}

	/**
	 * Prepara o tabuleiro com a posicao dos pecoes no inicio da partida
	 */
	public void prepararMesaInicio() {
		// vikings
		jogador.posicionarPeao(0, 3, TipoPeao.VIKING);
		jogador.posicionarPeao(0, 4, TipoPeao.VIKING);
		jogador.posicionarPeao(0, 5, TipoPeao.VIKING);
		jogador.posicionarPeao(0, 6, TipoPeao.VIKING);
		jogador.posicionarPeao(0, 7, TipoPeao.VIKING);
		// The sixth piece of each edge group sits one square inward, e.g. (1,5) beside (0,5). That
		// gives 6 per edge and 24 in all.
		jogador.posicionarPeao(1, 5, TipoPeao.VIKING);

		jogador.posicionarPeao(3, 0, TipoPeao.VIKING);
		jogador.posicionarPeao(4, 0, TipoPeao.VIKING);
		jogador.posicionarPeao(5, 0, TipoPeao.VIKING);
		jogador.posicionarPeao(6, 0, TipoPeao.VIKING);
		jogador.posicionarPeao(7, 0, TipoPeao.VIKING);
		jogador.posicionarPeao(5, 1, TipoPeao.VIKING);

		jogador.posicionarPeao(10, 3, TipoPeao.VIKING);
		jogador.posicionarPeao(10, 4, TipoPeao.VIKING);
		jogador.posicionarPeao(10, 5, TipoPeao.VIKING);
		jogador.posicionarPeao(10, 6, TipoPeao.VIKING);
		jogador.posicionarPeao(10, 7, TipoPeao.VIKING);
		jogador.posicionarPeao(9, 5, TipoPeao.VIKING);

		jogador.posicionarPeao(3, 10, TipoPeao.VIKING);
		jogador.posicionarPeao(4, 10, TipoPeao.VIKING);
		jogador.posicionarPeao(5, 10, TipoPeao.VIKING);
		jogador.posicionarPeao(6, 10, TipoPeao.VIKING);
		jogador.posicionarPeao(7, 10, TipoPeao.VIKING);
		jogador.posicionarPeao(5, 9, TipoPeao.VIKING);

		// rei e wessex
		jogador.posicionarPeao(5, 5, TipoPeao.WESSEX_REI);
		// Twelve Wessex pieces form a diamond around the Rei at (5,5).
		jogador.posicionarPeao(3, 5, TipoPeao.WESSEX);
		jogador.posicionarPeao(4, 4, TipoPeao.WESSEX);
		jogador.posicionarPeao(4, 5, TipoPeao.WESSEX);
		jogador.posicionarPeao(4, 6, TipoPeao.WESSEX);
		jogador.posicionarPeao(5, 3, TipoPeao.WESSEX);
		jogador.posicionarPeao(5, 4, TipoPeao.WESSEX);
		jogador.posicionarPeao(5, 6, TipoPeao.WESSEX);
		jogador.posicionarPeao(5, 7, TipoPeao.WESSEX);
		jogador.posicionarPeao(6, 4, TipoPeao.WESSEX);
		jogador.posicionarPeao(6, 5, TipoPeao.WESSEX);
		jogador.posicionarPeao(6, 6, TipoPeao.WESSEX);
		jogador.posicionarPeao(7, 5, TipoPeao.WESSEX);

		// vikings
		posicoes[0][3].alocarPosicao(new Peca(Time.VIKING));
		// The model gets the same coordinates as the view calls above. The two lists must be
		// changed together.
		posicoes[0][4].alocarPosicao(new Peca(Time.VIKING));
		posicoes[0][5].alocarPosicao(new Peca(Time.VIKING));
		posicoes[0][6].alocarPosicao(new Peca(Time.VIKING));
		posicoes[0][7].alocarPosicao(new Peca(Time.VIKING));
		posicoes[1][5].alocarPosicao(new Peca(Time.VIKING));

		posicoes[3][0].alocarPosicao(new Peca(Time.VIKING));
		posicoes[4][0].alocarPosicao(new Peca(Time.VIKING));
		posicoes[5][0].alocarPosicao(new Peca(Time.VIKING));
		posicoes[6][0].alocarPosicao(new Peca(Time.VIKING));
		posicoes[7][0].alocarPosicao(new Peca(Time.VIKING));
		posicoes[5][1].alocarPosicao(new Peca(Time.VIKING));

		posicoes[10][3].alocarPosicao(new Peca(Time.VIKING));
		posicoes[10][4].alocarPosicao(new Peca(Time.VIKING));
		posicoes[10][5].alocarPosicao(new Peca(Time.VIKING));
		posicoes[10][6].alocarPosicao(new Peca(Time.VIKING));
		posicoes[10][7].alocarPosicao(new Peca(Time.VIKING));
		posicoes[9][5].alocarPosicao(new Peca(Time.VIKING));

		posicoes[3][10].alocarPosicao(new Peca(Time.VIKING));
		posicoes[4][10].alocarPosicao(new Peca(Time.VIKING));
		posicoes[5][10].alocarPosicao(new Peca(Time.VIKING));
		posicoes[6][10].alocarPosicao(new Peca(Time.VIKING));
		posicoes[7][10].alocarPosicao(new Peca(Time.VIKING));
		posicoes[5][9].alocarPosicao(new Peca(Time.VIKING));

		// rei e wessex
		posicoes[5][5].alocarPosicao(new Rei());
		posicoes[3][5].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[4][4].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[4][5].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[4][6].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[5][3].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[5][4].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[5][6].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[5][7].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[6][4].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[6][5].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[6][6].alocarPosicao(new Peca(Time.WESSEX));
		posicoes[7][5].alocarPosicao(new Peca(Time.WESSEX));
	}

	/**
	 * @return jogador que eh da vez de jogar
	 */
	public Jogador jogadorDaVez() {
		if (partidaEmAndamento) {
			Jogador daVez;
			// The turn falls to jogador2 whenever jogador1 is not enabled.
			if (jogador1.isVezDeJogar()) {
				daVez = jogador1;
			} else {
				daVez = jogador2;
			}
			return daVez;
		} else {
			// null when no match is running, so callers must check before use.
			return null;
		}
	}

	/**
	 * @return true se o jogador local eh o jogador da vez de jogar
	 */
	public boolean verificarVezDeJogar() {
		if (partidaEmAndamento && jogadorDaVez() != null) {
			// Players are compared by name.
			return jogadorDaVez().getIdJogador().equals(jogador.getIdJogador());
		}
		return false;
	}

	/**
	 * Verifica se o time do jogadorDaVez eh igual do time da posicao atual
	 * 
	 * @param col
	 * @param lin
	 * 
	 * @return true quando o time do jogadorDaVez tem acesso a posicao (col,
	 *         lin)
	 */
	public boolean verificarTimeSelecao(int col, int lin) {
		// partidaEmAndamento is tested first, so posicoes is not read after desativarMesa has set
		// it to null.
		if (partidaEmAndamento && jogadorDaVez() != null && posicoes[col][lin].getOcupante() != null
				&& jogadorDaVez().getTime() != null && posicoes[col][lin].getOcupante().getTime() != null) {
			return jogadorDaVez().getTime().equals(posicoes[col][lin].getOcupante().getTime());
		}
		return false;
	}

	/**
	 * Responsavel por criar um objeto lance e enviar ao ator NetGames
	 * 
	 * @param cInicio
	 * @param lInicio
	 * @param cMov
	 * @param lMov
	 */
	public void novoLance(int cInicio, int lInicio, int cMov, int lMov) {
		try {
			// If posicoes is null because no match was set up, the NullPointerException handler
			// reports an invalid square.
			Posicao inicio = posicoes[cInicio][lInicio];
			Posicao movimentacao = posicoes[cMov][lMov];

			Lance lance = new Lance(inicio, movimentacao);

			boolean valido = validarLance(lance, jogadorDaVez());

			if (valido) {
				// Sent before it is applied here, so a send failure leaves the local board
				// unchanged. The local copy then goes through receberLance like a remote move.
				servidorNetGames.novaJogada(lance);
				receberLance(lance);
			}
		} catch (NullPointerException npe) {
			jogador.notificarErro(getClass().getSimpleName() + ": Posicao selecionada inv\u00c3\u00a1lida");
		} catch (NaoJogandoException ex) {
			jogador.notificarErro(getClass().getSimpleName() + ": Voc\u00c3\u00aas n\u00c3\u00a3o est\u00c3\u00a1 jogando");
		} catch (Exception ex) {
			jogador.notificarErro(getClass().getSimpleName() + ": " + ex.getMessage());
		}

	}

	/**
	 * Recebe o lance do servidor e executa a tarefa conforme foi desejado pelo
	 * outro jogador
	 * 
	 * @param lance
	 */
	public void receberLance(Lance lance) {
		try {
			// Validated again against the current turn, for local and remote moves alike.
			boolean lanceValido = validarLance(lance, jogadorDaVez());
			if (lanceValido) {
				Posicao posInicial = lance.getPosInicial();
				Posicao posMovimentacao = lance.getPosMovimentacao();

				int cIni = posInicial.getColuna();
				int lIni = posInicial.getLinha();
				int cFim = posMovimentacao.getColuna();
				int lFim = posMovimentacao.getLinha();

				// Looks up this board's own Posicao objects by coordinate, so the move changes
				// this board and not the objects carried in the Lance.
				posInicial = posicoes[cIni][lIni];
				posMovimentacao = posicoes[cFim][lFim];

				movimentarPeao(posInicial, posMovimentacao);

				// Captures are checked before the turn passes, so the capturing team in
				// verificarPecaMorta is the mover's team.
				boolean pecaMorta = verificarPecaMorta();

				if (pecaMorta) {
					// A capture ends the match when it removes the last Viking.
					boolean vencedor = verificarVencedorComum();
					if (vencedor) {
						jogoVencido();
					}
				}
				// The Rei wins by reaching a corner.
				if (ultimaMovimentacao.getOcupante() instanceof Rei) {
					boolean vencedor = verificarVencedorRei();
					if (vencedor) {
						jogoVencido();
					}
				}

				inverterJogadores();
			} else {
				throw new Exception("Lance inv\u00c3\u00a1lido");
			}
		} catch (Exception ex) {
			jogador.notificarErro(getClass().getSimpleName() + ":" + ex.getMessage());
		}
	}

	/**
	 * Passa a vez de jogar para o outro jogador
	 */
	public void inverterJogadores() {
		// If neither player is enabled, the turn stays unchanged.
		if (jogador1.isVezDeJogar()) {
			jogador1.desabilitar();
			jogador2.habilitar();
			jogador.setNomeJogadorDaVez(jogador2.getIdJogador());
		} else if (jogador2.isVezDeJogar()) {
			jogador1.habilitar();
			jogador2.desabilitar();
			jogador.setNomeJogadorDaVez(jogador1.getIdJogador());
		}
	}

	/**
	 * Movimenta a Peca do tabuleiro, ela realmente se move de posicao
	 * 
	 * @param posInicial
	 * @param posMovimentacao
	 */
	public void movimentarPeao(Posicao posInicial, Posicao posMovimentacao) {
		Peca ocupante = posInicial.getOcupante();
		// The start square is cleared before the destination is filled. ultimaMovimentacao then
		// points at the destination, which the capture and win checks read.
		posInicial.desalocarPosicao();
		posMovimentacao.alocarPosicao(ocupante);
		ultimaMovimentacao = posMovimentacao;

		jogador.movimentarPeca(posInicial.getColuna(), posInicial.getLinha(), posMovimentacao.getColuna(),
				posMovimentacao.getLinha());
	}

	/**
	 * Verifica se o Rei chegou a um dos cantos do tabuleiro e venceu
	 * 
	 * @return true se o Rei eh o vencedor
	 */
	public boolean verificarVencedorRei() {
		int colUltMov = ultimaMovimentacao.getColuna();
		int linUltMov = ultimaMovimentacao.getLinha();

		// Only the four corners count, e.g. (0,10) or (10,0).
		if ((colUltMov == 0 || colUltMov == 10) && (linUltMov == 0 || linUltMov == 10)) {
			return true;
		}
		return false;
	}

	/**
	 * Verifica se todas as pecas vikings foram removidas do tabuleiro
	 * 
	 * @return true quando nao resta nenhuma peca viking
	 */
	public boolean verificarVencedorComum() {
		// Scans the whole board and returns true once no Viking remains.
		for (Posicao[] linhas : posicoes) {
			for (Posicao posicao : linhas) {
				if ((posicao.getOcupante() != null) && (posicao.getOcupante().getTime() == Time.VIKING)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Encaminha as informacoes para vencer a partida quando ocorre o game do
	 * jogador
	 */
	public void jogoVencido() {
		// Read before partidaEmAndamento is cleared, since jogadorDaVez returns null afterwards.
		jogadorDaVez().vencedor();
		jogador.notificarSucesso("Vencedor: " + jogadorDaVez().getIdJogador());
		partidaEmAndamento = false;
	}

	/**
	 * Verifica se o Rei em (col, lin) esta cercado pelos quatro lados por
	 * vikings, o unico caso em que ele e capturado
	 * 
	 * @param col
	 * @param lin
	 * @return true quando as quatro posicoes vizinhas tem vikings
	 */
	public boolean verificarReiCercado(int col, int lin) {
		int[][] vizinhas = { { col + 1, lin }, { col - 1, lin }, { col, lin + 1 }, { col, lin - 1 } };
		for (int[] v : vizinhas) {
			// A neighbour off the board counts as not surrounding, so a Rei on an edge is never
			// captured this way.
			if (v[0] < 0 || v[0] > 10 || v[1] < 0 || v[1] > 10 || posicoes[v[0]][v[1]].getOcupante() == null
					|| posicoes[v[0]][v[1]].getOcupante().getTime() != Time.VIKING) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Verifica se houve peca morta de algum jogador
	 * 
	 * @return boolean Verdadeiro quando alguma peca morre
	 */
	public boolean verificarPecaMorta() {
		int cMov = ultimaMovimentacao.getColuna();
		int lMov = ultimaMovimentacao.getLinha();
		boolean retorno = false;
		// lido uma vez: quando o Rei e capturado, jogoVencido encerra a partida e jogadorDaVez passa a ser null
		Time timeDaVez = jogadorDaVez().getTime();

		// The bound keeps cMov + 2 on the board: at cMov 8 it checks columns 9 and 10, and at cMov
		// 9 this side is skipped.
		if ((cMov + 1) < 10 && posicoes[cMov + 1][lMov].getOcupante() != null) {
			Peca ocupante = posicoes[cMov + 1][lMov].getOcupante();
			Time timeOcupante = ocupante.getTime();

			// An enemy neighbour is taken unless it is the Rei, which must first be surrounded on
			// all four sides.
			if (timeOcupante != timeDaVez && (!(ocupante instanceof Rei) || verificarReiCercado(cMov + 1, lMov))) {
				// Captured when the square beyond holds a piece of the mover's team.
				if (posicoes[cMov + 2][lMov].getOcupante() != null) {
					if (posicoes[cMov + 2][lMov].getOcupante().getTime() == timeDaVez) {
						Peca pecaMorta = posicoes[cMov + 1][lMov].getOcupante();
						cemiterio.pecaMorta(pecaMorta);
						posicoes[cMov + 1][lMov].desalocarPosicao();
						// Column and row -1 tell the view to take the piece off the board.
						jogador.movimentarPeca(cMov + 1, lMov, -1, -1);

						// Capturing the Rei ends the match at once.
						if (pecaMorta instanceof Rei) {
							jogoVencido();
						}
						retorno = true;
					}
				} else if (posicoes[cMov + 2][lMov] instanceof PosicaoEspecial) {
					Peca pecaMorta = posicoes[cMov + 1][lMov].getOcupante();
					cemiterio.pecaMorta(pecaMorta);
					posicoes[cMov + 1][lMov].desalocarPosicao();
					jogador.movimentarPeca(cMov + 1, lMov, -1, -1);

					if (pecaMorta instanceof Rei) {
						jogoVencido();
					}
					retorno = true;
				}

			}
		}
		// Same check to the left. The bound keeps cMov - 2 at 0 or more.
		if ((cMov - 1) > 0 && posicoes[cMov - 1][lMov].getOcupante() != null) {
			Peca ocupante = posicoes[cMov - 1][lMov].getOcupante();
			Time timeOcupante = ocupante.getTime();
			if (timeOcupante != timeDaVez && (!(ocupante instanceof Rei) || verificarReiCercado(cMov - 1, lMov))) {
				if (posicoes[cMov - 2][lMov].getOcupante() != null) {
					if (posicoes[cMov - 2][lMov].getOcupante().getTime() == timeDaVez) {
						Peca pecaMorta = posicoes[cMov - 1][lMov].getOcupante();
						cemiterio.pecaMorta(pecaMorta);
						posicoes[cMov - 1][lMov].desalocarPosicao();
						jogador.movimentarPeca(cMov - 1, lMov, -1, -1);

						if (pecaMorta instanceof Rei) {
							jogoVencido();
						}

						retorno = true;
					}
				} else if (posicoes[cMov - 2][lMov] instanceof PosicaoEspecial) {
					Peca pecaMorta = posicoes[cMov - 1][lMov].getOcupante();
					cemiterio.pecaMorta(pecaMorta);
					posicoes[cMov - 1][lMov].desalocarPosicao();
					jogador.movimentarPeca(cMov - 1, lMov, -1, -1);

					if (pecaMorta instanceof Rei) {
						jogoVencido();
					}
					retorno = true;
				}
			}
		}
		// Same check toward higher rows. lMov + 2 stays at 10 or less.
		if ((lMov + 1) < 10 && posicoes[cMov][lMov + 1].getOcupante() != null) {
			Peca ocupante = posicoes[cMov][lMov + 1].getOcupante();
			Time timeOcupante = ocupante.getTime();
			if (timeOcupante != timeDaVez && (!(ocupante instanceof Rei) || verificarReiCercado(cMov, lMov + 1))) {
				if (posicoes[cMov][lMov + 2].getOcupante() != null) {
					if (posicoes[cMov][lMov + 2].getOcupante().getTime() == timeDaVez) {
						Peca pecaMorta = posicoes[cMov][lMov + 1].getOcupante();
						cemiterio.pecaMorta(pecaMorta);
						posicoes[cMov][lMov + 1].desalocarPosicao();
						jogador.movimentarPeca(cMov, lMov + 1, -1, -1);

						if (pecaMorta instanceof Rei) {
							jogoVencido();
						}
						retorno = true;
					}
				} else if (posicoes[cMov][lMov + 2] instanceof PosicaoEspecial) {
					Peca pecaMorta = posicoes[cMov][lMov + 1].getOcupante();
					cemiterio.pecaMorta(pecaMorta);
					posicoes[cMov][lMov + 1].desalocarPosicao();
					jogador.movimentarPeca(cMov, lMov + 1, -1, -1);

					if (pecaMorta instanceof Rei) {
						jogoVencido();
					}
					retorno = true;
				}
			}
		}
		// Same check toward lower rows. lMov - 2 stays at 0 or more.
		if ((lMov - 1) > 0 && posicoes[cMov][lMov - 1].getOcupante() != null) {
			Peca ocupante = posicoes[cMov][lMov - 1].getOcupante();
			Time timeOcupante = ocupante.getTime();
			if (timeOcupante != timeDaVez && (!(ocupante instanceof Rei) || verificarReiCercado(cMov, lMov - 1))) {
				if (posicoes[cMov][lMov - 2].getOcupante() != null) {
					if (posicoes[cMov][lMov - 2].getOcupante().getTime() == timeDaVez) {
						Peca pecaMorta = posicoes[cMov][lMov - 1].getOcupante();
						cemiterio.pecaMorta(pecaMorta);
						posicoes[cMov][lMov - 1].desalocarPosicao();
						jogador.movimentarPeca(cMov, lMov - 1, -1, -1);

						if (pecaMorta instanceof Rei) {
							jogoVencido();
						}
						retorno = true;
					}
				} else if (posicoes[cMov][lMov - 2] instanceof PosicaoEspecial) {
					Peca pecaMorta = posicoes[cMov][lMov - 1].getOcupante();
					cemiterio.pecaMorta(pecaMorta);
					posicoes[cMov][lMov - 1].desalocarPosicao();
					jogador.movimentarPeca(cMov, lMov - 1, -1, -1);

					if (pecaMorta instanceof Rei) {
						jogoVencido();
					}
					retorno = true;
				}
			}
		}
		// true when at least one of the four sides lost a piece.
		return retorno;
	}

	/**
	 * Funcao de ajuda para o jogador
	 * 
	 * @return instrucoes do jogo
	 */
	public StringBuilder ajuda() {
		StringBuilder instrucoes = new StringBuilder();
		instrucoes.append("Ajuda para o jogo Tafl\n");
		instrucoes.append("O jogo \u00c3\u00a9 jogado em um tabuleiro 11x11\n");
		instrucoes.append("O rei come\u00c3\u00a7a no quadrado central, o \u00e2\u20ac\u2039konakis, que nenhuma outra pe\u00c3\u00a7a pode ocupar\n");
		instrucoes.append("O time de defensores \u00c3\u00a9 nomeado como Wessex e possui 12 peoes nas posi\u00c3\u00a7\u00c3\u00b5es adjacentes ao konaki\n");
		instrucoes.append("Os 24 atacantas s\u00c3\u00a3o chamados de vikings e s\u00c3\u00a3o distribuidos nas 4 bordas do tabuleiro com 6 peoes\n");
		instrucoes.append("Os quadrados dos cantos s\u00c3\u00a3o o ref\u00c3\u00bagio do Rei, apenas ele pode ocupa-lo\n");
		instrucoes.append("Qualquer pe\u00c3\u00a7a pode mover-se qualquer n\u00c3\u00bamero de espa\u00c3\u00a7os vagos em qualquer linha reta [\u00e2\u2020\ufffd \u00e2\u2020\u2018 \u00e2\u2020\u2019 \u00e2\u2020\u201c], mas n\u00c3\u00a3o na diagonal\n");
		instrucoes.append("Nenhuma pe\u00c3\u00a7a pode transpor outra pe\u00c3\u00a7a em seu caminho\n");
		instrucoes.append("Qualquer pe\u00c3\u00a7a, pode ser capturada e removida do tabuleiro quando cercada em dois lados opostos pelos inimigos ou por um lado o\u00e2\u20ac\u2039 Konaki ou o ref\u00c3\u00bagio e do outro o inimigo\n");
		instrucoes.append("Se o rei estiver cercado por todos os quatro lados pelos inimigos, ele \u00c3\u00a9 feito prisioneiro. Se ele estiver cercado em tr\u00c3\u00aas lados, ele pode escapar pelo quarto lado\n");
		instrucoes.append("A vit\u00c3\u00b3ria dos Wessex acontece quando o\u00e2\u20ac\u2039 rei consegue chegar sem ser capturado em um dos ref\u00c3\u00bagios nos cantos do tabuleiro\n");
		instrucoes.append("A vit\u00c3\u00b3ria dos \u00e2\u20ac\u2039moscovitas acontece quando o rei \u00c3\u00a9 capturado ao ser totalmente cercado nas 4 dire\u00c3\u00a7\u00c3\u00b5es por \u00e2\u20ac\u2039moscovita\n");
		instrucoes.append("Se algum exercito for morto totalmente o oponente vence a partida tamb\u00c3\u00a9m\n");
		return instrucoes;

	}

	/**
	 * @return jogador 1
	 */
	public Jogador getJogador1() {
		return jogador1;
	}

	/**
	 * @param jogador1
	 */
	public void setJogador1(Jogador jogador1) {
		this.jogador1 = jogador1;
	}

	/**
	 * @return jogador 2
	 */
	public Jogador getJogador2() {
		return jogador2;
	}

	/**
	 * @param jogador2
	 */
	public void setJogador2(Jogador jogador2) {
		this.jogador2 = jogador2;
	}

	/**
	 * @return ultima movimentacao
	 */
	public Posicao getUltimaMovimentacao() {
		return ultimaMovimentacao;
	}

	/**
	 * @param ultimaMovimentacao
	 */
	public void setUltimaMovimentacao(Posicao ultimaMovimentacao) {
		this.ultimaMovimentacao = ultimaMovimentacao;
	}

	/**
	 * @return partidaEmAndamento
	 */
	public boolean isPartidaEmAndamento() {
		return partidaEmAndamento;
	}

	/**
	 * @param partidaEmAndamento
	 */
	public void setPartidaEmAndamento(boolean partidaEmAndamento) {
		this.partidaEmAndamento = partidaEmAndamento;
	}

	/**
	 * @return boolean conectado
	 */
	public boolean isConectado() {
		return conectado;
	}

	/**
	 * @param conectado
	 */
	public void setConectado(boolean conectado) {
		this.conectado = conectado;
	}

}
