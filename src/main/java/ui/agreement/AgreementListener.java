package ui.agreement;

/**
 * A screen that hosts the personal data agreement prompt and is told when the user answers it.
 */
public interface AgreementListener {
}
