/*
 * Four interpolator index constants, with consecutive values from 2131427328 to 2131427331 in name
 * order, all above every R$id and R$integer value.
 */
package cc.alvador.chejinjia.common;

/** 插值器索引表 */
public final class R$interpolator {
    private R$interpolator() { }
    
    public static final int mtrl_fast_out_linear_in = 2131427328;
    public static final int mtrl_fast_out_slow_in = 2131427329;
    public static final int mtrl_linear = 2131427330;
    public static final int mtrl_linear_out_slow_in = 2131427331;
}
