/*
 * Holds app-wide constant values: the page size for lists, a refresh time value and string keys.
 * As static final primitives and strings they are compile-time constants copied into each class
 * that uses them, so a changed value takes effect only once those classes are recompiled.
 */
package com.torrotix.glasses.kuaigou.config;

public class Constant {
    /**
     * 每页显示数据条目
     */
    public final static int PAGE_SIZE = 10;

    public final static String CODE = "code";
    public final static String DATE = "date";
    public final static String TOKEN = "token";

    public final static int REFRESH_TIME = 1500;

    public static final String IS_TERMSSERVICE = "isTermsService";

    public final static String ID = "id";
    public final static String NAME = "name";
    public final static String PHONE = "phone";
    public final static String HEAD_PORTRAIT = "head_portrait";
    public final static String WALLET_ADDRESS = "wallet_address";
    public final static String MNEMONIC_WORD = "mnemonic_word";
    public final static String NICKNAME = "nickname";
    public final static String PAY_PASSWD = "pay_passwd";
    public final static String WALLET_ADDRESS_CODE = "wallet_address_code";
    public final static String INVITATION_CODE = "invitation_code";

    public final static String MESSAGE = "message";
    public final static String ORDER = "order";
}
