package app.invoice;

/** The checkout screen that the ticket, invoice and ride rows report their clicks to. */
public interface TicketListener {
}
