// Stand-in for the mail servers the program sends through and checks (the store's order mails, the invoices' mails of
// Tab_Impostazioni_Email, emailclass' SMTP + POP3): GreenMail's SMTP and POP3 servers on 127.0.0.1, taking any login,
// keeping each message in the mailbox of its recipient.
package standin;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import jakarta.mail.internet.MimeMessage;
import java.io.Closeable;

public class Mail implements Closeable {
	private final GreenMail mail;

	/** Plain SMTP on `smtpPort` (465 for the store, whose client uses no SSL) and POP3 on `popPort`. */
	public Mail(int smtpPort, int popPort) {
		mail = new GreenMail(new ServerSetup[] { new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
				new ServerSetup(popPort, "127.0.0.1", ServerSetup.PROTOCOL_POP3) });
		mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		mail.start();
	}

	public int smtpPort() {
		return mail.getSmtp().getPort();
	}

	/** The messages received, in order. */
	public MimeMessage[] received() {
		return mail.getReceivedMessages();
	}

	@Override
	public void close() {
		mail.stop();
	}
}
