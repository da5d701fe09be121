/*
 * Empty interface declaring no methods for its implementers.
 */
package br.ufsc.ine5608.domain.actor;

public interface PlayerActor {
	
}
