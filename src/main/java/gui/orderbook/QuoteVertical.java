package gui.orderbook;

import gui.Globals;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import sesim.Market;
import sesim.Quote;

/**
 * Panel showing the last price and volume of the default market. An arrow shows the direction
 * against the previous price.
 */
public class QuoteVertical extends javax.swing.JPanel implements Market.QuoteReceiver {
    /**
     * Price shows two to three decimals, e.g. 12.5 gives "12.50" and 12.3456 gives "12.346".
     * Volume shows at most one decimal, e.g. 10.26 gives "10.3" and 10.0 gives "10".
     */
    DecimalFormat dfm = new DecimalFormat("0.00#");
    DecimalFormat dfv = new DecimalFormat("0.#");
    
    /**
     * One worker thread, so at most one display loop runs at a time. The thread ends after a
     * second without quotes, so a discarded panel leaves none behind.
     */
    ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    
    /**
     * Creates new form QuoteVertical
     */
    public QuoteVertical() {
        initComponents();
        // Without a simulation the labels keep "--" and no receiver is registered.
        if (Globals.sim == null) return;
        reset();
    }
    
    /**
     * The method is final because the constructor calls it. The current quote is shown before the
     * panel subscribes to new ones.
     */
    public final void reset() {
        Quote q = Globals.sim.getDefaultMarket().getLastQuote();
        UpdateQuote(q);
        Globals.sim.getDefaultMarket().addQuoteReceiver(this);
    }

    /**
     * A panel taken off the screen stops receiving quotes; put back, it subscribes again and
     * shows the next quote.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        if (Globals.sim != null) Globals.sim.getDefaultMarket().addQuoteReceiver(this);
    }

    @Override
    public void removeNotify() {
        if (Globals.sim != null) Globals.sim.getDefaultMarket().removeQuoteReceiver(this);
        super.removeNotify();
    }
    
    // This method is called from within the constructor to
    // initialize the form.
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        quoteLabel = new javax.swing.JLabel();
        volumeLabel = new javax.swing.JLabel();

        // Minimum and maximum widths are both 130, so BoxLayout keeps this column at a fixed
        // width.
        setMaximumSize(new java.awt.Dimension(130, 32767));
        setMinimumSize(new java.awt.Dimension(130, 0));

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("<html><b>Price</b> (Vol)");

        quoteLabel.setFont(new java.awt.Font("DejaVu Sans", java.awt.Font.BOLD, 12)); // NOI18N
        quoteLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        quoteLabel.setText("--");
        quoteLabel.setFocusable(false);
        quoteLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        volumeLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        volumeLabel.setText("(--)");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                    .addComponent(quoteLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(volumeLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(quoteLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(volumeLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents
    /**
     * -1 means no price has been shown yet. The first quote then shows its price with no arrow.
     */
    double last_price = -1;
    boolean busy;
    volatile boolean update;
    Quote quote;

    @Override
    public synchronized void UpdateQuote(Quote q) {
        if (q == null) return;
        // While a loop is running, only the newest quote is kept. The loop picks it up on its next
        // pass, so bursts of quotes collapse into at most one label update per 50 ms.
        if (busy) {
            quote = q;
            update = true;
            return;
        }
        quote = q;
        busy = true;
        update = true;
        executor.submit(new Runnable() {
            
            @Override
            public void run() {
                try {
                    // The loop keeps going as long as another quote arrived during the previous
                    // pause.
                    while (update) {
                        // The quote is copied to a local so the queued UI task uses this quote
                        // even if a newer one replaces the field.
                        Quote q;
                        synchronized (QuoteVertical.this) {
                            q = quote;
                            update = false;
                        }
                        if (q == null) return;
                        SwingUtilities.invokeLater(() -> {
                            String text = dfm.format(q.getPrice());
                            String vtext = dfv.format(q.getVolume());
                            // The first quote and an unchanged price show no arrow.
                            if (last_price != -1) {
                                if (q.getPrice() > last_price) {
                                    text = "<html>" + text + "<font color=\"green\">&#8593;</color></html>";
                                } else if (q.getPrice() < last_price) {
                                    text = "<html>" + text + "<font color=\"red\">&#8595;</color></html>";
                                }
                            }
                            // last_price is read and written only inside invokeLater tasks, so it
                            // stays in step with the label text.
                            last_price = q.getPrice();
                            quoteLabel.setText(text);
                            volumeLabel.setText("(" + vtext + ")");
                        });
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ex) {

                        }
                    }
                } finally {
                    // Clearing busy in finally lets the next UpdateQuote start a new task even if
                    // the loop ends by an exception. It is cleared under UpdateQuote's lock, and a
                    // quote that came after the loop's last check starts the next task.
                    synchronized (QuoteVertical.this) {
                        busy = false;
                        if (update) UpdateQuote(quote);
                    }
                }
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel quoteLabel;
    private javax.swing.JLabel volumeLabel;
    // End of variables declaration//GEN-END:variables
}
