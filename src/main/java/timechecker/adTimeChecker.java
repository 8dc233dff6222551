package timechecker;

import java.sql.Timestamp;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService()
public class adTimeChecker {
    @WebMethod(operationName = "timeChecker")
    public Boolean timeChecker(@WebParam(name = "choice") Integer choice, @WebParam(name = "date") String date) {
        
        // converto stringa ricevuta di tipo "aaaa-mm-gg hh:mm:ss.0" in classe timestamp
        Timestamp userDate = Timestamp.valueOf(date);
        
        // prendo data e ora attuali
        Timestamp nowDate = new Timestamp(System.currentTimeMillis());
        
        // A null choice throws NullPointerException on unboxing. Choices outside 1-5 leave num at
        // 0, so only a future date counts as valid.
        if(choice == 0)
        {
            return false;
        }
        
        // inizializzo risultato
        Boolean result = false;
        
        // inizializzo variabile per il controllo temporale
        long num = 0;
        
        // 1 = 10minuti *60 secondi * 1000 millisecondi
        if(choice == 1)
        {
            num = 10*60*1000;
        }
        
        // 2 = 1 ora *60 secondi * 1000 millisecondi
        else if(choice == 2)
        {
            num = 60*60*1000;
        }
        
        // 3 = 1 giorno *60 secondi * 1000 millisecondi
        else if(choice == 3)
        {
            num = 24*60*60*1000;
        }
        
        // 4 = 1 settimana *60 secondi * 1000 millisecondi
        else if(choice == 4)
        {
            // Int arithmetic still fits here, since 604,800,000 is below Integer.MAX_VALUE.
            num = 7*24*60*60*1000;
        }
        
        // 5 = 1 mese *60 secondi * 1000 millisecondi
        else if(choice == 5)
        {
            // The L suffix keeps this in long arithmetic: 31*24*60*60*1000 = 2,678,400,000 would
            // overflow int.
            num = 31L*24*60*60*1000;
        }
        
        // se data e ora attuali sono inferiori a data e ora inserite dall'utente + un tot di tempo allora l'annuncio è ancora valido
        if(nowDate.getTime() >= userDate.getTime()+num)
        {
            // At exactly date + num the ad already counts as expired.
            result = false;
        }
        else 
        {
            result = true;
        }
        
        return result;
    }
}
