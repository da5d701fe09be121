/*
 * Shares one static controller instance across subclasses and keeps the view that the controller
 * updates.
 */
package br.ufsc.ine5608.domain.base;

import br.ufsc.ine5608.presentation.base.BaseView;

public abstract class BaseController implements IController {

	protected static BaseController instance;
	protected BaseView view;

}
