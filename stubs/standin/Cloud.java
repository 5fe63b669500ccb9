// Stand-in for the vendor's cloud that config.ini's CloudHost points at: the REST API (syncservice._webpath, ".../api")
// and the table export of the first import (".../API/tables_json/get_table.aspx"). It keeps, per company, the rows of
// each table: those given at its start (a JSON file {"46": {"Tab_Lingue": [rows], ...}}) and those the program sends
// (sales, tables, users, fidelity cards and movements, bookings, orders, parameters), and returns them on the
// program's reads. Every licence, module and subscription call (/Licenses/...) is refused.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cloud {
	public final HttpServer server;
	/** company -> table -> rows */
	private final JSONObject data;
	/** What the program sent: "METHOD path body", in order. */
	public final List<String> received = new CopyOnWriteArrayList<>();
	/** The licence calls, refused. */
	public final List<String> licences = new CopyOnWriteArrayList<>();
	/** area (Utenti, Fidelity ...) -> version and device that changed it last; device|area -> version it has read */
	private final Map<String, Integer> versions = new HashMap<>(), read = new HashMap<>();
	private final Map<String, String> writers = new HashMap<>();
	private int lastId = 100000;
	/** The table each read returns, by path, and the table each posted part goes to, by its name. */
	private static final Map<String, String> READS = new HashMap<>(), PARTS = new HashMap<>();
	static {
		String[] r = { "FasceOrarie", "FasceOrarie", "Tabacchi/Categorie", "Categorie", "Tabacchi/Filtri", "Filtri",
				"Parametri/TabParametri", "Tab_Parametri", "Parametri/GetParametriRT", "Tab_Retail_Param", "Utenti", "Archivio_Utenti",
				"Fidelity", "Archivio_Fidelity", "Listino", "Listino", "Anagrafiche", "Anagrafica_EntitaContabili", "MovMagazzino", "MovMagazzino",
				"Ordini/Prenotazioni", "Arc_Prenotazione", "Parametri/GetRichiesteLog", "RichiesteLog" };
		for (int i = 0; i < r.length; i += 2)
			READS.put(r[i], r[i + 1]);
		PARTS.put("DatiFidelity", "Archivio_Fidelity");
		PARTS.put("DatiUtente", "Archivio_Utenti");
	}
	/** The tables of a cloud order, read whole by its ID_Ordine (the customer's rows carry it too). */
	private static final String[] ORDER = { "Ordine_Testa", "Ordine_Det", "Ordine_Personalizzazioni", "Ordine_Variazioni", "Ordine_RigheLibere", "Ordine_RigheMultiple",
			"Anagrafica_EntitaContabili", "AnEntCont_Indirizzi", "AnEntCont_Contatti" };

	/** Mounts the cloud on `server` (its address is what CloudHost names); `rows` may be null. */
	public Cloud(HttpServer server, File rows) throws IOException, JSONException {
		this.server = server;
		data = rows == null ? new JSONObject() : new JSONObject(new String(Files.readAllBytes(rows.toPath()), StandardCharsets.UTF_8));
		server.createContext("/", this::handle);
	}

	public void stop() {
		server.stop(0);
	}

	/** The rows the cloud holds for a table of a company. */
	public synchronized JSONArray rows(String company, String table) throws JSONException {
		if (!data.has(company))
			data.put(company, new JSONObject());
		JSONObject c = data.getJSONObject(company);
		if (!c.has(table))
			c.put(table, new JSONArray());
		return c.getJSONArray(table);
	}

	private void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), query = x.getRequestURI().getRawQuery(), body = Http.body(x), method = x.getRequestMethod();
		received.add(method + " " + x.getRequestURI() + " " + body);
		try {
			synchronized (this) {
				if (path.contains("/Licenses/")) {
					licences.add(path);
					Http.reply(x, 400, "application/json", "{\"descrizione\":\"Licenza non valida\"}");
				} else if (path.endsWith("/API/tables_json/get_table.aspx")) {
					Map<String, String> form = params(body);
					Http.reply(x, 200, "application/json", rows(form.get("company"), form.get("table")).toString());
				} else if (path.startsWith("/api/")) {
					String answer = api(method, path.substring(5), params(query), body, x.getRequestHeaders().getFirst("Company"), x.getRequestHeaders().getFirst("SerialID"));
					Http.reply(x, answer == null ? 404 : 200, "application/json", answer == null ? "" : answer);
				} else
					Http.reply(x, 404, "text/plain", "");
			}
		} catch (JSONException e) {
			Http.reply(x, 400, "text/plain", e.getMessage());
		}
	}

	/** One REST call: `path` without "/api/", the company and device from the path, the query or the headers. */
	private String api(String method, String path, Map<String, String> query, String body, String company, String device) throws JSONException {
		String area = "";
		for (String segment : path.split("/"))
			if (segment.matches("[0-9]+"))
				company = segment;
			else if (segment.length() > 0)
				area += (area.isEmpty() ? "" : "/") + segment;
		if (company == null)
			company = "0";
		String d = query.containsKey("IDDisp") ? query.get("IDDisp") : query.containsKey("idDisp") ? query.get("idDisp") : device;
		if (method.equals("GET"))
			return read(area, company, d, query);
		if (method.equals("DELETE")) { // the row's id in the query (idProdotto, idUser ...) or, for a customer, in the body (idAnag, devAnag)
			JSONObject ids = new JSONObject(body.isEmpty() ? "{}" : body);
			company = ids.has("idAzienda") ? ids.get("idAzienda").toString() : company;
			for (Iterator<String> k = ids.keys(); k.hasNext();) {
				String name = k.next();
				query.put(name, ids.get(name).toString());
			}
			return delete(area.replace("/Service", ""), company, query);
		}
		if (method.equals("PUT")) { // the device confirms it has what it read
			read.put(d + "|" + area.split("/")[0], version(area.split("/")[0]));
			return "{}";
		}
		JSONObject sent = new JSONObject(body);
		if (area.equals("Ordini/Stato/Cloud")) { // a cloud order refused (R), taken (A), on its way (U), delivered (C)
			JSONArray heads = rows(company, "Ordine_Testa");
			for (int i = 0; i < heads.length(); i++)
				if (heads.getJSONObject(i).optLong("ID_Ordine") == sent.optLong("IDOrdine"))
					heads.getJSONObject(i).put("Accettato", new int[] { 0, 1, 5, 6 }["RAUC".indexOf(sent.getString("Stato"))])
							.put("OraConsegna", sent.optString("OraModificaStato")).put("IdFattorino", sent.optLong("idFattorino"));
			return "{}";
		}
		if (area.equals("Listino/BarcodeMultipli")) { // the barcodes of the product IDListino, replaced by those sent
			JSONArray prodotti = rows(company, "Archivio_Prodotti"), codici = rows(company, "Archivio_Prodotti_Barcode");
			for (int p = 0; p < prodotti.length(); p++)
				if (prodotti.getJSONObject(p).optLong("IDTab") == sent.optLong("IDListino")) {
					long universale = prodotti.getJSONObject(p).optLong("ID");
					for (int i = codici.length() - 1; i >= 0; i--)
						if (codici.getJSONObject(i).optLong("IDUniversale") == universale)
							codici.remove(i);
					for (int i = 0; i < sent.getJSONArray("Barcode").length(); i++)
						keep(company, "Archivio_Prodotti_Barcode", new JSONObject().put("IDUniversale", universale).put("Barcode", sent.getJSONArray("Barcode").get(i)).put("TipoCodice", sent.optString("TipoProd")));
				}
			return "{}";
		}
		if (area.equals("Fidelity/Movimento")) {
			rows(company, "Mov_Fidelity").put(sent);
			return new JSONObject().put("balance", balance(company, sent.optLong("IDFidelity"))).toString();
		}
		long id = 0;
		boolean parts = false;
		for (Iterator<String> k = sent.keys(); k.hasNext();) {
			String name = k.next();
			Object part = sent.get(name);
			if (part instanceof JSONObject) {
				id = keep(company, PARTS.containsKey(name) ? PARTS.get(name) : name, (JSONObject) part);
				parts = true;
			} else if (part instanceof JSONArray && ((JSONArray) part).optJSONObject(0) != null) {
				for (int i = 0; i < ((JSONArray) part).length(); i++)
					keep(company, name, ((JSONArray) part).getJSONObject(i));
				parts = true;
			}
		}
		if (!parts)
			id = keep(company, area.replace('/', '_'), sent);
		String a = area.split("/")[0];
		versions.put(a, version(a) + 1);
		writers.put(a, d);
		return new JSONObject().put("webID", id).toString();
	}

	private String read(String area, String company, String device, Map<String, String> query) throws JSONException {
		if (area.equals("Fidelity/Saldo"))
			return new JSONObject().put("balance", balance(company, Long.parseLong(query.get("idFidelity")))).toString();
		if (area.equals("Tabelle/DaAggiornare")) { // what others changed since this device last read it
			JSONObject changed = new JSONObject();
			for (String a : new String[] { "Ordini", "Listino", "Utenti", "Fidelity", "Prenotazioni", "MovMagazzino" })
				changed.put(a, version(a) > (read.containsKey(device + "|" + a) ? read.get(device + "|" + a) : 0) && !String.valueOf(device).equals(writers.get(a)));
			return changed.put("Tabelle", new JSONArray()).toString();
		}
		if (area.equals("Ordini") && query.containsKey("ID_Ordine")) { // one order with its rows
			JSONObject order = new JSONObject();
			for (String t : ORDER) {
				JSONArray all = rows(company, t), mine = new JSONArray();
				for (int i = 0; i < all.length(); i++)
					if (all.getJSONObject(i).optString("ID_Ordine").equals(query.get("ID_Ordine")))
						mine.put(all.getJSONObject(i));
				order.put(t, mine);
			}
			return order.toString();
		}
		if (area.equals("Ordini/Prenotazioni/Eventi")) { // the bookings of an event's edition
			JSONArray all = rows(company, "Archivio_Prenotazioni"), mine = new JSONArray();
			for (int i = 0; i < all.length(); i++)
				if (all.getJSONObject(i).optString("IDEvento").equals(query.get("idEvento")))
					mine.put(all.getJSONObject(i));
			return new JSONObject().put("Archivio_Prenotazioni", mine).toString();
		}
		if (area.equals("Ordini/Lista"))
			return new JSONObject().put("Ordini", rows(company, "Ordini")).put("RichiesteAiuto", rows(company, "RichiesteAiuto")).toString();
		String table = READS.get(area);
		if (table == null)
			return null;
		read.put(device + "|" + area.split("/")[0], version(area.split("/")[0]));
		if (table.equals("Listino")) { // the catalogue, each table that the price list's import reads
			JSONObject catalogue = new JSONObject();
			for (String t : new String[] { "Listino", "Listino_Descrizioni", "Listino_Immagini", "Listino_Ingredienti", "ListiniPrezzi_Coda", "Listino_Stampanti", "Listino_Depositi",
					"Archivio_Prodotti", "Archivio_Prodotti_Barcode", "Archivio_Prodotti_Descrizioni" })
				catalogue.put(t, rows(company, t));
			return catalogue.toString();
		}
		JSONArray all = rows(company, table), answer = new JSONArray();
		for (int i = 0; i < all.length(); i++)
			if (!table.equals("Tab_Retail_Param") || all.getJSONObject(i).optString("IDDispSeriale").equals(device))
				answer.put(all.getJSONObject(i));
		return new JSONObject().put(table, answer).toString();
	}

	/** Removes the row named by the id (idProdotto, idUser, idStanza, idAnag with devAnag ...): "stato" 1, or -1 when it is gone already. */
	private String delete(String area, String company, Map<String, String> query) throws JSONException {
		String table = READS.containsKey(area) ? READS.get(area) : area.replace('/', '_'), device = query.get("devAnag");
		for (Map.Entry<String, String> q : query.entrySet())
			if (q.getKey().startsWith("id") && !q.getKey().equals("idDisp") && !q.getKey().equals("idAzienda")) {
				JSONArray all = rows(company, table);
				for (int i = 0; i < all.length(); i++)
					if (all.getJSONObject(i).optString("ID").equals(q.getValue()) && (device == null || device.equals(all.getJSONObject(i).optString("Device")))) {
						all.remove(i);
						return "{\"stato\":1}";
					}
			}
		return "{\"stato\":-1}";
	}

	/** Adds a row to a table, or replaces the one of its ID; returns the ID (a new one for ID 0). */
	private long keep(String company, String table, JSONObject row) throws JSONException {
		long id = row.optLong("ID", row.optLong("id"));
		if (id <= 0)
			row.put("ID", id = ++lastId);
		JSONArray all = rows(company, table);
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).optLong("ID", -1) == id) {
				all.put(i, row);
				return id;
			}
		all.put(row);
		return id;
	}

	private double balance(String company, long card) throws JSONException {
		double b = 0;
		JSONArray m = rows(company, "Mov_Fidelity");
		for (int i = 0; i < m.length(); i++)
			if (m.getJSONObject(i).optLong("IDFidelity") == card)
				b += ("-".equals(m.getJSONObject(i).optString("Segno")) ? -1 : 1) * m.getJSONObject(i).optDouble("Valore", 0);
		return b;
	}

	private int version(String area) {
		return versions.containsKey(area) ? versions.get(area) : 0;
	}

	private static Map<String, String> params(String s) {
		Map<String, String> m = new HashMap<>();
		if (s != null)
			for (String p : s.split("&"))
				if (p.contains("="))
					m.put(URLDecoder.decode(p.substring(0, p.indexOf('=')), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(p.indexOf('=') + 1), StandardCharsets.UTF_8));
		return m;
	}
}
