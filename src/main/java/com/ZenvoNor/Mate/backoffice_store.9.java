package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * _lstcarrello holds the ids of the products to buy. _pagamentostripe chooses between charging a
 * card now and sending an unpaid order (Pagato "0").
 */
public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public boolean _pagamentostripe = false;
    public List _lstcarrello = null;
    public ActivityWrapper _mactivity = null;
    public main_2 _main = null;
    public utils _utils = null;
    public syncservice _syncservice = null;

    /**
     * This is the resumable state machine behind the buy button. Each WaitFor stores the next
     * state and returns. resume then re-enters the switch with the event's arguments in result.
     * The steps run in this order: optional card input, confirmation, order rows, optional Stripe
     * charge, POST to the store endpoint, then the email and the licence refresh.
     */
    public static class ResumableSub_Btn_Acquista_Click extends BA.ResumableSub {
        public ResumableSub_Btn_Acquista_Click(com.ZenvoNor.Mate.backoffice_store parent) {
            this.parent = parent;
        }
        com.ZenvoNor.Mate.backoffice_store parent;
        int limit24;
        int limit56;
        int step24;
        int step56;
        com.ZenvoNor.Mate.view_cardinput _cardinput = null;
        boolean _success = false;
        anywheresoftware.b4a.objects.collections.Map _mapcard = null;
        Object _objres2 = null;
        int _result = 0;
        String _carmoduli = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rcursor = null;
        long _idriv = 0L;
        String _ragcliente = "";
        anywheresoftware.b4a.objects.collections.List _lstcoda = null;
        double _totord = 0;
        int _i = 0;
        long _idele = 0L;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
        String _modqry = "";
        boolean _darinnovare = false;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
        anywheresoftware.b4a.objects.collections.Map _mapcoda = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _dcursor = null;
        int _d = 0;
        anywheresoftware.b4a.objects.collections.Map _mapcodad = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ecursor = null;
        anywheresoftware.b4a.objects.collections.Map _maprdesc = null;
        String _ordpagato = "";
        String _ordtransaz = "";
        String _paymentdesc = "";
        com.ZenvoNor.Mate.licenceform _lm = null;
        int _totaleord = 0;
        com.ZenvoNor.Mate.stripe _stripe = null;
        anywheresoftware.b4a.objects.collections.Map _card = null;
        boolean _succeeded = false;
        String _stripemessage = "";
        anywheresoftware.b4a.objects.collections.Map _maptesta = null;
        String _payload = "";
        anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
        anywheresoftware.b4a.objects.collections.Map _mapjson = null;
        com.ZenvoNor.Mate.httpjob _job = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = 1;
                    if (true) break;

                case 1:
                    //if
                    this.state = 8;
                    // Card details are collected only for Stripe payment. If the card form
                    // completes without success, the sub ends before the confirmation dialog
                    // appears.
                    if (parent._pagamentostripe) { 
                        this.state = 3;
                    }if (true) break;

                case 3:
                    this.state = 4;
                    _cardinput = new com.ZenvoNor.Mate.view_cardinput();
                    _cardinput._initialize(ba,parent._mactivity ,parent,"CardInput");
                    // Passing the card view as sender means only that instance's completed event
                    // resumes the sub. result[0] is the success flag and result[1] is the card
                    // map.
                    anywheresoftware.b4a.keywords.Common.WaitFor("cardinput_completed", ba, this, (Object)(_cardinput));
                    this.state = 84;
                    return;
                case 84:
                    this.state = 4;
                    _success = (Boolean) result[0];
                    _mapcard = (anywheresoftware.b4a.objects.collections.Map) result[1];
                    if (true) break;

                case 4:
                    this.state = 7;
                    if (_success== anywheresoftware.b4a.keywords.Common.False) {
                        this.state = 6;
                    }
                    if (true) break;

                case 6:
                    this.state = 7;
                    return;

                case 7:
                    this.state = 8;
                    if (true) break;

                case 8:
                    this.state = 9;
                    _objres2 = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Procedere con l'acquisto?"),BA.ObjectToCharSequence(parent._main._applicationname),"INVIA RICHIESTA","","ANNULLA",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.False);
                    anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _objres2);
                    this.state = 85;
                    return;
                case 85:
                    this.state = 9;
                    _result = (Integer) result[0];
                    if (true) break;

                case 9:
                    this.state = 12;
                    // Any answer other than the positive button ends the sub before any query
                    // runs.
                    if (_result!= anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                        this.state = 11;
                    }
                    if (true) break;

                case 11:
                    this.state = 12;
                    return;

                case 12:
                    this.state = 13;
                    _carmoduli = "";
                    _rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Archivio_Rivenditori "));
                    if (true) break;

                case 13:
                    //if
                    this.state = 83;
                    // Only the first reseller row is used, and it becomes IDRivenditore. With no
                    // reseller rows, the purchase stops with a request to sync with the cloud.
                    if (_rcursor.getRowCount()!=0) { 
                        this.state = 15;
                    }else {
                        this.state = 82;
                    }if (true) break;

                case 15:
                    this.state = 16;
                    _rcursor.setPosition((int) (0));
                    _idriv = _rcursor.GetLong("ID");
                    _ragcliente = "";
                    _lstcoda = new anywheresoftware.b4a.objects.collections.List();
                    _lstcoda.Initialize();
                    _totord = 0;
                    if (true) break;

                case 16:
                    //for
                    this.state = 39;
                    step24 = 1;
                    limit24 = (int) (parent._lstcarrello.getSize()-1);
                    _i = (int) (0) ;
                    this.state = 86;
                    if (true) break;

                case 86:
                    this.state = 39;
                    // With an empty cart, limit24 is -1, so the body never runs and the order
                    // carries only the description row.
                    if ((step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24)) this.state = 18;
                    if (true) break;

                case 87:
                    this.state = 86;
                    _i = ((int)(0 + _i + step24)) ;
                    if (true) break;

                case 18:
                    this.state = 19;
                    // Each cart entry is a purchasable product id (IDProdottoAcquistabile), read
                    // as a long.
                    _idele = (long)(BA.ObjectToLongNumber(parent._lstcarrello.Get(_i)));
                    _scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _modqry = "";
                    _darinnovare = anywheresoftware.b4a.keywords.Common.False;
                    // This query returns rows whenever Archivio_Moduli already holds a module with
                    // this product's licence code. The LEFT JOIN on Tab_DispositiviApp does not
                    // filter anything out. Any row sets _darinnovare, which later stops the
                    // automatic dependency rows from being added.
                    _modqry = "SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(parent._main._idpuntovendita)+" INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" ORDER BY tipo DESC, Codice ";
                    _scursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_modqry));
                    if (true) break;

                case 19:
                    //if
                    this.state = 22;
                    if (_scursor.getRowCount()!=0) { 
                        this.state = 21;
                    }if (true) break;

                case 21:
                    this.state = 22;
                    _darinnovare = anywheresoftware.b4a.keywords.Common.True;
                    if (true) break;

                case 22:
                    this.state = 23;
                    _scursor.Close();
                    _ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti.Prezzo, Store_Prodotti.Durata, Store_Prodotti.CodiceLicenzaMod, Store_Prodotti.CodiceListinoDB, Store_Prodotti.TipoLicenzaMod FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" "));
                    if (true) break;

                case 23:
                    //if
                    this.state = 38;
                    if (_ccursor.getRowCount()!=0) { 
                        this.state = 25;
                    }if (true) break;

                case 25:
                    this.state = 26;
                    _ccursor.setPosition((int) (0));
                    if (true) break;

                case 26:
                    //if
                    this.state = 29;
                    if (_ccursor.GetDouble("Prezzo")<0) { 
                        this.state = 28;
                    }if (true) break;

                // A negative price marks a product that is not for sale. The state jumps straight
                // to the loop increment, so the product gets no row, its code is not added to
                // _carmoduli, and its automatic dependencies are never looked up.
                case 28:
                    this.state = 29;
                    this.state = 87;
                    if (true) break;

                case 29:
                    this.state = 30;
                    _mapcoda = new anywheresoftware.b4a.objects.collections.Map();
                    _mapcoda.Initialize();
                    _mapcoda.Put((Object)("IDProdAquistato"),(Object)(_idele));
                    _mapcoda.Put((Object)("Codice"),(Object)(_ccursor.GetString("CodiceLicenzaMod")));
                    _mapcoda.Put((Object)("CodiceListinoDB"),(Object)(_ccursor.GetString("CodiceListinoDB")));
                    // Prices are rounded to two decimals and every row has quantity 1. A product
                    // that appears twice in the cart therefore produces two rows.
                    _mapcoda.Put((Object)("Prezzo"),anywheresoftware.b4a.keywords.Common.Round2(_ccursor.GetDouble("Prezzo"),(int) (2)));
                    _mapcoda.Put((Object)("Qta"),(Object)(1));
                    _mapcoda.Put((Object)("TipoRiga"),(Object)("P"));
                    _mapcoda.Put((Object)("TipoProdotto"),(Object)(_ccursor.GetString("TipoLicenzaMod")));
                    _lstcoda.Add(_mapcoda.getObject());
                    // Every product and dependency code is appended as "code; " to _carmoduli.
                    // This string is used in the Stripe payment description.
                    _carmoduli = _carmoduli+_ccursor.GetString("CodiceLicenzaMod")+"; ";
                    if (true) break;

                case 30:
                    //if
                    this.state = 37;
                    // Automatic services (ServizioAutomatico = '1') are added only when the module
                    // is not already present. For a product whose module already exists, only its
                    // own row goes into the order.
                    if (_darinnovare== anywheresoftware.b4a.keywords.Common.False) { 
                        this.state = 32;
                    }if (true) break;

                case 32:
                    this.state = 33;
                    _dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Store_Prodotti_Dipendenze WHERE IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" AND ServizioAutomatico = '1' "));
                    if (true) break;

                case 33:
                    //for
                    this.state = 36;
                    step56 = 1;
                    limit56 = (int) (_dcursor.getRowCount()-1);
                    _d = (int) (0) ;
                    this.state = 88;
                    if (true) break;

                case 88:
                    this.state = 36;
                    if ((step56 > 0 && _d <= limit56) || (step56 < 0 && _d >= limit56)) this.state = 35;
                    if (true) break;

                case 89:
                    this.state = 88;
                    _d = ((int)(0 + _d + step56)) ;
                    if (true) break;

                case 35:
                    this.state = 89;
                    _dcursor.setPosition(_d);
                    _mapcodad = new anywheresoftware.b4a.objects.collections.Map();
                    _mapcodad.Initialize();
                    _mapcodad.Put((Object)("IDProdAquistato"),(Object)(_dcursor.GetLong("IDProdottoCorrelato")));
                    _mapcodad.Put((Object)("Codice"),(Object)(_dcursor.GetString("Codice")));
                    _mapcodad.Put((Object)("CodiceListinoDB"),(Object)(_dcursor.GetString("CodiceListinoDB")));
                    _mapcodad.Put((Object)("Prezzo"),anywheresoftware.b4a.keywords.Common.Round2(_dcursor.GetDouble("Prezzo"),(int) (2)));
                    _mapcodad.Put((Object)("Qta"),(Object)(1));
                    _mapcodad.Put((Object)("TipoRiga"),(Object)("P"));
                    _mapcodad.Put((Object)("TipoProdotto"),(Object)(_dcursor.GetString("Tipo")));
                    _lstcoda.Add(_mapcodad.getObject());
                    _carmoduli = _carmoduli+_dcursor.GetString("Codice")+"; ";
                    if (true) break;

                case 36:
                    this.state = 37;
                    _dcursor.Close();
                    if (true) break;

                case 37:
                    this.state = 38;
                    if (true) break;

                case 38:
                    this.state = 87;
                    _ccursor.Close();
                    if (true) break;

                case 39:
                    this.state = 40;
                    _ragcliente = "";
                    _ecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _ecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND IntFiscDefault = '1' "));
                    if (true) break;

                case 40:
                    //if
                    this.state = 43;
                    if (_ecursor.getRowCount()==0) { 
                        this.state = 42;
                    }if (true) break;

                case 42:
                    this.state = 43;
                    _ecursor.Close();
                    // If the company has no default fiscal entity, the point of sale's own record
                    // is used instead. If neither query finds a row, _ragcliente stays empty and
                    // the order is still sent.
                    _ecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(parent._main._idpuntovendita)));
                    if (true) break;

                case 43:
                    //if
                    this.state = 46;
                    if (_ecursor.getRowCount()!=0) { 
                        this.state = 45;
                    }if (true) break;

                case 45:
                    this.state = 46;
                    _ecursor.setPosition((int) (0));
                    _ragcliente = _ecursor.GetString("RagioneSociale");
                    if (true) break;

                case 46:
                    this.state = 47;
                    _ecursor.Close();
                    _maprdesc = new anywheresoftware.b4a.objects.collections.Map();
                    _maprdesc.Initialize();
                    _maprdesc.Put((Object)("IDProdAquistato"),(Object)(0));
                    _maprdesc.Put((Object)("Codice"),(Object)(""));
                    _maprdesc.Put((Object)("CodiceListinoDB"),(Object)(""));
                    _maprdesc.Put((Object)("Prezzo"),(Object)(0));
                    _maprdesc.Put((Object)("Qta"),(Object)(1));
                    _maprdesc.Put((Object)("TipoRiga"),(Object)("D"));
                    _maprdesc.Put((Object)("TipoProdotto"),(Object)(""));
                    // The trailing row has TipoRiga 'D' and carries no code or price. It holds
                    // only the company id and the customer name, passed through
                    // _controllastringaquery. It is always appended after the product rows, so an
                    // empty cart still produces an order containing this single row.
                    _maprdesc.Put((Object)("Descrizione"),(Object)("Rif. Azienda "+parent._main._company_id+" - "+parent._utils._controllastringaquery(ba,_ragcliente)));
                    _lstcoda.Add(_maprdesc.getObject());
                    _ordpagato = "";
                    _ordtransaz = "";
                    if (true) break;

                case 47:
                    //if
                    this.state = 58;
                    if (parent._pagamentostripe) { 
                        this.state = 49;
                    }else {
                        this.state = 57;
                    }if (true) break;

                case 49:
                    this.state = 50;
                    _paymentdesc = "";
                    _lm = new licenceform();
                    _lm._initialize(ba,parent,parent._mactivity,"LM");
                    _paymentdesc = parent._main._company_id+"."+BA.NumberToString(parent._main._disp_seriale_id)+" - "+_lm._leggiserialnumber()+" Acquisto moduli "+_carmoduli;
                    // amount in cents
                    _totaleord = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._calcolatotalelordoordineattivo()*100));
                    _stripe = new com.ZenvoNor.Mate.stripe();
                    _card = new anywheresoftware.b4a.objects.collections.Map();
                    _card.Initialize();
                    // The card form's keys are mapped onto the field names that the stripe class
                    // receives.
                    _card.Put((Object)("card_number"),_mapcard.Get((Object)("codice")));
                    _card.Put((Object)("exp_month"),_mapcard.Get((Object)("mese")));
                    _card.Put((Object)("exp_year"),_mapcard.Get((Object)("anno")));
                    _card.Put((Object)("cvc"),_mapcard.Get((Object)("cvc")));
                    _stripe._initialize(ba,parent);
                    _stripe._makepayment(_totaleord,_card,_paymentdesc);
                    // With a null sender, any makepayment_completed event resumes this sub.
                    anywheresoftware.b4a.keywords.Common.WaitFor("makepayment_completed", ba, this, null);
                    this.state = 90;
                    return;
                case 90:
                    this.state = 50;
                    _succeeded = (Boolean) result[0];
                    _stripemessage = (String) result[1];
                    Common.LogImpl("499287220", BA.ObjectToString(_succeeded), 0);
                    if (true) break;

                case 50:
                    //if
                    this.state = 55;
                    if (_succeeded== anywheresoftware.b4a.keywords.Common.False) { 
                        this.state = 52;
                    }else {
                        this.state = 54;
                    }if (true) break;

                case 52:
                    this.state = 55;
                    // After a declined or failed payment the sub ends here, once the message is
                    // shown. No order is posted and nothing is activated. Chr(10) and Chr(13) put
                    // the Stripe message on its own line.
                    anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Il pagamento non è andato a buon fine. "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+_stripemessage),BA.ObjectToCharSequence(parent._main._applicationname),ba);
                    return;

                case 54:
                    this.state = 55;
                    _ordpagato = "1";
                    // On success the Stripe result message is kept as the transaction reference
                    // that is sent in the order header.
                    _ordtransaz = _stripemessage;
                    if (true) break;

                case 55:
                    this.state = 58;
                    if (true) break;

                case 57:
                    this.state = 58;
                    _ordpagato = "0";
                    if (true) break;

                case 58:
                    this.state = 59;
                    _maptesta = new anywheresoftware.b4a.objects.collections.Map();
                    _maptesta.Initialize();
                    _maptesta.Put((Object)("IDAziendaCliente"),(Object)(parent._main._company_id));
                    _maptesta.Put((Object)("IDDisp"),(Object)(parent._main._disp_seriale_id));
                    _maptesta.Put((Object)("IDRivenditore"),(Object)(_idriv));
                    _maptesta.Put((Object)("Pagato"),(Object)(_ordpagato));
                    if (true) break;

                case 59:
                    //if
                    this.state = 62;
                    // TransazioneStripe and ImportoPagato are sent only for a paid order.
                    // ImportoPagato is the same cent amount that was charged, e.g. 2990 for 29.90.
                    if (_ordpagato.equals("1")) { 
                        this.state = 61;
                    }if (true) break;

                case 61:
                    this.state = 62;
                    _maptesta.Put((Object)("TransazioneStripe"),(Object)(_ordtransaz));
                    _maptesta.Put((Object)("ImportoPagato"),(Object)(_totaleord));
                    if (true) break;

                case 62:
                    this.state = 63;
                    _payload = "";
                    _jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
                    _mapjson = new anywheresoftware.b4a.objects.collections.Map();
                    _mapjson.Initialize();
                    _mapjson.Put((Object)("OrdCli_Testa"),_maptesta.getObject());
                    _mapjson.Put((Object)("OrdCli_Righe"),_lstcoda.getObject());
                    _jsongen.Initialize(_mapjson);
                    _payload = _jsongen.ToPrettyString((int) (4));
                    Common.LogImpl("499287255", _payload, 0);
                    anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Attivazione in corso..."));
                    _job = new com.ZenvoNor.Mate.httpjob();
                    _job._initialize(ba,"",parent);
                    _job._poststring(parent._syncservice._webpath+"/Docs/Store/",_payload);
                    _job._getrequest().SetContentType("application/json");
                    // The request timeout is 30 seconds.
                    _job._getrequest().setTimeout((int) (30000));
                    _job._getrequest().SetHeader("Company",parent._main._company_id);
                    _job._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
                    _job._getrequest().SetHeader("PIN",parent._main._accesso_pin);
                    _job._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
                    Common.LogImpl("499287272", BA.ObjectToString(_payload), anywheresoftware.b4a.keywords.Common.Colors.Gray);
                    _lm = new licenceform();
                    // A second licenceform is created, with no activity, only to read the serial
                    // number and the local licence for the request headers.
                    _lm._initialize(ba,parent,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(anywheresoftware.b4a.keywords.Common.Null)),"LicenseForm");
                    _job._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
                    // Spaces are removed from the local licence code before it is placed in the
                    // header.
                    _job._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
                    anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job));
                    this.state = 91;
                    return;
                case 91:
                    this.state = 63;
                    _job = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 63:
                    //if
                    this.state = 80;
                    if (_job._success) { 
                        this.state = 65;
                    }if (true) break;

                case 65:
                    this.state = 66;
                    if (true) break;

                case 66:
                    //if
                    this.state = 79;
                    if (parent._pagamentostripe) { 
                        this.state = 68;
                    }else {
                        this.state = 74;
                    }if (true) break;

                case 68:
                    this.state = 69;
                    parent._invioemailcomunicazione("Di seguito i moduli attivati dal cliente \""+_ragcliente+"\" ("+parent._main._company_id+"):","");
                    anywheresoftware.b4a.keywords.Common.WaitFor("invioemailcomunicazione_completed", ba, this, null);
                    this.state = 92;
                    return;
                case 92:
                    this.state = 69;
                    Common.LogImpl("499287289", "", 0);
                    if (true) break;

                case 69:
                    //if
                    this.state = 72;
                    // The licence and fee checks run only while syncservice is not paused. Each is
                    // called delayed and then awaited, so checkCanoniAttivi starts only after
                    // checkLicenzeModuliAttivi has completed.
                    if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,parent._syncservice.getObject())== anywheresoftware.b4a.keywords.Common.False) { 
                        this.state = 71;
                    }if (true) break;

                case 71:
                    this.state = 72;
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._syncservice.getObject(),"checkLicenzeModuliAttivi",parent);
                    anywheresoftware.b4a.keywords.Common.WaitFor("checklicenzemoduliattivi_completed", ba, this, null);
                    this.state = 93;
                    return;
                case 93:
                    this.state = 72;
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._syncservice.getObject(),"checkCanoniAttivi",parent);
                    anywheresoftware.b4a.keywords.Common.WaitFor("checkcanoniattivi_completed", ba, this, null);
                    this.state = 94;
                    return;
                case 94:
                    this.state = 72;
                    Common.LogImpl("499287298", "", 0);
                    if (true) break;

                case 72:
                    this.state = 79;
                    if (true) break;

                case 74:
                    this.state = 75;
                    // Without online payment, the email text states that the modules stay active
                    // for two weeks until they are paid.
                    parent._invioemailcomunicazione("Di seguito i moduli attivati dal cliente \""+_ragcliente+"\" ("+parent._main._company_id+"):","I moduli e servizi richiesti saranno attivi per due settimane finché non saranno pagati. Resteranno poi attivi per l'effettiva durata del servizio. ");
                    anywheresoftware.b4a.keywords.Common.WaitFor("invioemailcomunicazione_completed", ba, this, null);
                    this.state = 95;
                    return;
                case 95:
                    this.state = 75;
                    Common.LogImpl("499287305", "", 0);
                    if (true) break;

                case 75:
                    //if
                    this.state = 78;
                    if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,parent._syncservice.getObject())== anywheresoftware.b4a.keywords.Common.False) { 
                        this.state = 77;
                    }if (true) break;

                case 77:
                    this.state = 78;
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._syncservice.getObject(),"checkLicenzeModuliAttivi",parent);
                    anywheresoftware.b4a.keywords.Common.WaitFor("checklicenzemoduliattivi_completed", ba, this, null);
                    this.state = 96;
                    return;
                case 96:
                    this.state = 78;
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._syncservice.getObject(),"checkCanoniAttivi",parent);
                    anywheresoftware.b4a.keywords.Common.WaitFor("checkcanoniattivi_completed", ba, this, null);
                    this.state = 97;
                    return;
                case 97:
                    this.state = 78;
                    Common.LogImpl("499287314", "", 0);
                    if (true) break;

                case 78:
                    this.state = 79;
                    if (true) break;

                case 79:
                    this.state = 80;
                    if (true) break;

                case 80:
                    this.state = 83;
                    // This state is reached whether or not the job succeeded, so the progress
                    // dialog shown before the request is hidden in both cases.
                    anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                    if (true) break;

                case 82:
                    this.state = 83;
                    anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile procedere, sincronizzare i dati con il coud."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
                    if (true) break;

                case 83:
                    this.state = -1;
                    // The reseller cursor is closed here, at the end of both the normal path and
                    // the no-reseller path.
                    _rcursor.Close();
                    if (true) break;
            }
        }
    }
}
}
