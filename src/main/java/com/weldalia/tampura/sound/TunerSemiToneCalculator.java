/*
 * Compares a reference frequency with a measured one, scaled by the current speed. It sends the
 * error as a percentage and as a difference, and also splits it into whole semitones, cents and
 * tenths of a cent. Results are sent from the highest outlet down to outlet 0.
 */
package com.weldalia.tampura.sound;

import jka.mxj.MaxObject;

public class TunerSemiToneCalculator extends MaxObject {
    
    private double refFreq = 0.0d;
    private double realFreq = 0.0d;
    private double currentSpeed = 1.0d;

    public TunerSemiToneCalculator() {
        declareInlets(new int[]{2, 2, 2});
        declareOutlets(new int[]{2, 2, 2,2,2});
        setInletAssist(new String[]{"F Ref","F Real","Current speed"});
        setOutletAssist(new String[]{"Semi tone","Cents","Tenths","Error delta","Error %"});
    }

    public void inlet(float f) {
        if(getInlet()==0){
            refFreq=f;
        }else if(getInlet()==1){
            if(f==0){
                return;
            }
            realFreq=f;
            
            double S=currentSpeed*refFreq/realFreq;
            // For a positive ratio, S = 1.02 gives -2 percent.
            outlet(4,(S<0) ? 100*S+100 : 100-100*S);
            outlet(3,refFreq-realFreq);
            
            if(S>0){
                // Example: N = 2.237 rounds to s = 2, leaving diff = 0.237. That gives si = 237,
                // so c = 23 cents and t = 7 tenths; negative diffs give negative cents and tenths.
                double N=12*Math.log(S)/Math.log(2);//S=2^(n/12)
                int s=(int)Math.rint(N);
                double diff=N-s;
                if(Math.abs(diff)>0.5){
                    error("diff>0.5:"+diff);
                }
                int si=(int)(diff*1000);
                int c=si/10;//cents
                int t=si%10;//tenth of cents
                post("fref="+refFreq+" freal="+realFreq+" sreal="+currentSpeed+" s="+s+" c="+c+" t="+t);
                outlet(2,t);
                outlet(1,c);
                outlet(0,s);
            }
        }else if(getInlet()==2){
            // A zero speed is ignored, which keeps S from collapsing to zero.
            if(f==0) return;
            currentSpeed=f;
        }
    }
}
