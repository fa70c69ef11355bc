package ro.cyvivan.app.models.company;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/** What a company sees about a CV beside its content: its status, price and translated languages. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CvExtraData {
    private int status;
    private int cvPrice;
    private ArrayList<String> translatedLanguages = new ArrayList<>();

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getCvPrice() { return cvPrice; }
    public void setCvPrice(int cvPrice) { this.cvPrice = cvPrice; }
    public ArrayList<String> getTranslatedLanguages() { return translatedLanguages; }
    public void setTranslatedLanguages(ArrayList<String> translatedLanguages) { this.translatedLanguages = translatedLanguages; }
}
