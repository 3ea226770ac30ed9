// Stand-in for Baidu OCR SDK (com.baidu.ocr.sdk), which no registry here serves: only the members this app calls.
package com.baidu.ocr.sdk.model;

/**
 * What was read off a bank card: its number, type and issuing bank.
 */
public class BankCardResult {

    private final String bankCardNumber;
    private final String bankCardType;
    private final String bankName;

    public BankCardResult(String bankCardNumber, String bankCardType, String bankName) {
        this.bankCardNumber = bankCardNumber;
        this.bankCardType = bankCardType;
        this.bankName = bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }
}
