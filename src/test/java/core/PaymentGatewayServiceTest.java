/*
 * Runs makePayment end to end against an HttpServer that the test starts on a loopback port, with
 * the chase.test.url and moneris.test.url system properties pointed at its two paths. Each request
 * the server receives is decoded into a map of form fields plus its path and added to posted. The
 * reply uses whatever status and answer hold at that moment. Before each case, reset empties
 * posted and sets status to 200; each case sets answer itself, then checks both what was posted
 * and what came back.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import client.chase.ChaseRequestDTO;
import client.chase.ChaseResponseDTO;
import client.moneris.MonerisRequestDTO;
import client.moneris.MonerisResponseDTO;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Calls makePayment against a gateway of the test's own on loopback, which records each posted form
 * and answers with the status and XML that the case sets.
 */
public class PaymentGatewayServiceTest {

  /**
   * Shared by every case and started once per class, so the port and system properties stay the
   * same for all cases.
   */
  private static HttpServer gateway;
  /**
   * One map per request received, in arrival order, so its size tells how many posts each case
   * caused.
   */
  private static final List<Map<String, String>> posted = new ArrayList<Map<String, String>>();
  private static int status;
  /**
   * Not touched by reset, so a case that posts must set it first; a null answer would fail inside
   * the handler.
   */
  private static String answer;

  @BeforeClass
  public static void startGateway() throws IOException {
    // Port 0 lets the system pick a free port, which is read back below to build the URLs.
    gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    gateway.createContext("/", exchange -> {
      Map<String, String> form = new HashMap<String, String>();
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      for (NameValuePair pair : URLEncodedUtils.parse(body, StandardCharsets.UTF_8)) {
        form.put(pair.getName(), pair.getValue());
      }
      // The request path goes into the same map under the key path, so a form field of that name
      // would be replaced.
      form.put("path", exchange.getRequestURI().getPath());
      posted.add(form);
      byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(status, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    gateway.start();
    // Set after start so the real port is known. The posts that arrive at these paths show
    // makePayment reads its URLs from these properties.
    String base = "http://127.0.0.1:" + gateway.getAddress().getPort();
    System.setProperty("chase.test.url", base + "/cgi-bin/cpp.cgi");
    System.setProperty("moneris.test.url", base + "/cgi-bin/mpp.cgi");
  }

  @AfterClass
  public static void stopGateway() {
    gateway.stop(0);
  }

  @Before
  public void reset() {
    posted.clear();
    status = 200;
  }

  /**
   * Sets the shared request fields to the same values in every case. The two-digit year 27 lets
   * the cases see how each gateway form writes the year.
   */
  private static <T extends PaymentRequestDTO> T fill(T request, boolean purchase, boolean independentRefund) {
    request.setPurchase(purchase);
    request.setIndependentRefund(independentRefund);
    request.setAmount(25.5);
    request.setCcNumber("4111111111111111");
    request.setCcExpiryMonth("12");
    request.setCcExpiryYear("27");
    return request;
  }

  @Test
  public void chasePurchasePostsTheFormAndParsesTheAnswer() {
    answer = "<response><order_id>42</order_id><merchant>shop</merchant><auth_code>A1</auth_code>"
        + "<resp_code>00</resp_code><status_msg>APPROVED</status_msg><transaction_id>T9</transaction_id>"
        + "<transaction_ref_idx>3</transaction_ref_idx><transaction_ref_num>R7</transaction_ref_num></response>";
    ChaseRequestDTO request = fill(new ChaseRequestDTO(), true, false);
    request.setMerchantName("shop");
    request.setDomain("shop.test");
    request.setOrderNumber(42);

    ChaseResponseDTO response = (ChaseResponseDTO) PaymentGatewayService.makePayment(request);

    assertEquals(1, posted.size());
    Map<String, String> form = posted.get(0);
    assertEquals("/cgi-bin/cpp.cgi", form.get("path"));
    assertEquals("purchase", form.get("action"));
    assertEquals("shop", form.get("merchant_name"));
    assertEquals("shop.test", form.get("domain"));
    assertEquals("42", form.get("order_num"));
    // 25.5 is posted with two decimals.
    assertEquals("25.50", form.get("amount"));
    assertEquals("4111111111111111", form.get("cc_num"));
    assertEquals("12", form.get("cc_exp_month"));
    // Chase gets a four-digit year, 27 becoming 2027.
    assertEquals("2027", form.get("cc_exp_year"));
    assertEquals("42", response.getOrderId());
    assertEquals("shop", response.getMerchant());
    assertEquals("A1", response.getAuthCode());
    assertEquals("00", response.getResponseCode());
    assertEquals("APPROVED", response.getMessage());
    assertEquals("T9", response.getTransactionId());
    assertEquals("3", response.getTransactionIdx());
    assertEquals("R7", response.getTransactionNumber());
    assertNull(response.getError());
  }

  @Test
  public void monerisIndependentRefundPostsTheFormAndParsesTheReceipt() {
    answer = "<?xml version=\"1.0\"?>\n<response>\n  <receipt>\n    <ReceiptId>R1</ReceiptId>\n"
        + "    <ReferenceNum>660</ReferenceNum>\n    <ResponseCode>027</ResponseCode>\n    <ISO>01</ISO>\n"
        + "    <AuthCode>B2</AuthCode>\n    <TransTime>10:15:00</TransTime>\n    <TransDate>2026-12-12</TransDate>\n"
        + "    <TransType>independent_refund</TransType>\n    <Message>APPROVED</Message>\n"
        + "    <TransAmount>25.50</TransAmount>\n    <TxnNumber>T5</TxnNumber>\n  </receipt>\n</response>\n";
    MonerisRequestDTO request = fill(new MonerisRequestDTO(), false, true);
    // A four-digit year here, because the Moneris form takes two digits: 2028 is posted as 28.
    request.setCcExpiryYear("2028");

    MonerisResponseDTO response = (MonerisResponseDTO) PaymentGatewayService.makePayment(request);

    assertEquals(1, posted.size());
    Map<String, String> form = posted.get(0);
    assertEquals("/cgi-bin/mpp.cgi", form.get("path"));
    assertEquals("independent_refund", form.get("action"));
    assertEquals("25.50", form.get("amount"));
    assertEquals("4111111111111111", form.get("cc_num"));
    assertEquals("12", form.get("cc_month"));
    assertEquals("28", form.get("cc_year"));
    // crypt_type is sent as 7 even though no request field sets it.
    assertEquals("7", form.get("crypt_type"));
    assertEquals("R1", response.getReceiptId());
    assertEquals("660", response.getReferenceNum());
    assertEquals("027", response.getResponseCode());
    assertEquals("01", response.getIso());
    assertEquals("B2", response.getAuthCode());
    assertEquals("10:15:00", response.getTransTime());
    assertEquals("2026-12-12", response.getTransDate());
    assertEquals("independent_refund", response.getTransType());
    assertEquals("APPROVED", response.getMessage());
    assertEquals("25.50", response.getTransAmt());
    assertEquals("T5", response.getTxnNumber());
    assertNull(response.getError());
  }

  @Test
  public void requestWithoutOneActionGivesNullAndPostsNothing() {
    answer = "<response/>";
    assertNull(PaymentGatewayService.makePayment(null));
    // Neither flag set (Chase) and both flags set (Moneris) each give null, like a null request,
    // and none of them reaches the server.
    assertNull(PaymentGatewayService.makePayment(fill(new ChaseRequestDTO(), false, false)));
    assertNull(PaymentGatewayService.makePayment(fill(new MonerisRequestDTO(), true, true)));
    assertTrue(posted.isEmpty());
  }

  @Test
  public void gatewayErrorsAreJoinedInError() {
    // Chase wraps its errors in an errors element, while Moneris puts them straight under
    // response. Both come out joined by a comma with no space.
    answer = "<response><errors><error>first</error><error>second</error></errors></response>";
    assertEquals("first,second", PaymentGatewayService.makePayment(fill(new ChaseRequestDTO(), true, false)).getError());
    answer = "<response><error>first</error><error>second</error></response>";
    assertEquals("first,second", PaymentGatewayService.makePayment(fill(new MonerisRequestDTO(), true, false)).getError());
  }

  @Test
  public void statusOtherThanOkGivesNull() {
    status = 500;
    answer = "<response><resp_code>00</resp_code></response>";
    // The body carries resp_code 00, yet a 500 status still gives null for both gateways; posted
    // holds 2, so each request was sent.
    assertNull(PaymentGatewayService.makePayment(fill(new ChaseRequestDTO(), true, false)));
    assertNull(PaymentGatewayService.makePayment(fill(new MonerisRequestDTO(), true, false)));
    assertEquals(2, posted.size());
  }

  @Test
  public void emptyElementTakesNoTextFromTheOneBefore() {
    // Without the reset in startElement, AuthCode would keep the 77 read for ReceiptId.
    answer = "<response><receipt><ReceiptId>77</ReceiptId><AuthCode/></receipt></response>";
    MonerisResponseDTO response = (MonerisResponseDTO) PaymentGatewayService.makePayment(fill(new MonerisRequestDTO(), true, false));
    assertEquals("77", response.getReceiptId());
    assertNull(response.getAuthCode());
  }
}
