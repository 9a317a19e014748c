package net.zenradex.smarthome.web.form;

/**
 * Base of the forms the host sends; it has no members of its own.
 */
public class BaseForm {
}
