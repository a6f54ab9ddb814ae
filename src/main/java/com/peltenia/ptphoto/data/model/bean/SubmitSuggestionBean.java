/*
 * Carries one feedback submission: a contact string, an integer experience rating, a problem type
 * and a free-text description, set and read through plain accessors, plus a toString that prints
 * all four fields.
 */
package com.peltenia.ptphoto.data.model.bean;

import com.peltenia.ptphoto.StringDecoder;

import java.io.Serializable;

public class SubmitSuggestionBean implements Serializable {
    private String contact;
    /**
     * Stays 0 when never set; the class does not check the rating against any range.
     */
    private int experienceEvaluation;
    private String problemDescription;
    private String problemType;

    public String getContact() {
        return this.contact;
    }

    public int getExperienceEvaluation() {
        return this.experienceEvaluation;
    }

    public String getProblemDescription() {
        return this.problemDescription;
    }

    public String getProblemType() {
        return this.problemType;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setExperienceEvaluation(int experienceEvaluation) {
        this.experienceEvaluation = experienceEvaluation;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    @Override
    public String toString() {
        // The string fields are each followed by a closing single quote and the rating is written
        // unquoted; a null contact or description appears as null.
        return StringDecoder.decode("", "") + this.experienceEvaluation + StringDecoder.decode("", "") + this.problemType + "'" + StringDecoder.decode("", "") + this.problemDescription + "'" + StringDecoder.decode("", "") + this.contact + "'}";
    }
}
