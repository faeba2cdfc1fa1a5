/*
 * Implements TownshipWorkFileConverter by copying area, rate, count and timestamp properties from
 * an AdminPatrolStatisticsVo into a new TownshipWorkFile. Most properties pass straight across,
 * but the two numbered rectification rates are turned into strings, and only when they are
 * present.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.township.manage.entity.manage.TownshipWorkFile;
import cn.belrilia.township.manage.model.vo.admin.AdminPatrolStatisticsVo;

import org.springframework.stereotype.Component;

@Component
public class TownshipWorkFileConverterImpl implements TownshipWorkFileConverter {

    @Override
    public TownshipWorkFile adminPatrolStatisticsVo2Entity(AdminPatrolStatisticsVo vo) {
        // A null statistics object returns null, so no work file is built for it.
        if ( vo == null ) {
            return null;
        }

        TownshipWorkFile townshipWorkFile = new TownshipWorkFile();

        townshipWorkFile.setAreaId( vo.getAreaId() );
        townshipWorkFile.setAreaLevel( vo.getAreaLevel() );
        townshipWorkFile.setAreaName( vo.getAreaName() );
        townshipWorkFile.setBelongType( vo.getBelongType() );
        townshipWorkFile.setSelfInspectionRate( vo.getSelfInspectionRate() );
        // String.valueOf turns a present value into its text, so a value whose toString is 85.5 is
        // stored as the string 85.5. The null check keeps an absent rate null on the entity
        // instead of the text null that String.valueOf(Object) gives for a null argument.
        if ( vo.getRectificationRate1() != null ) {
            townshipWorkFile.setRectificationRate1( String.valueOf( vo.getRectificationRate1() ) );
        }
        if ( vo.getRectificationRate2() != null ) {
            townshipWorkFile.setRectificationRate2( String.valueOf( vo.getRectificationRate2() ) );
        }
        // The plain rectificationRate is copied without conversion, so its type already matches
        // the entity's, unlike the two numbered rates above.
        townshipWorkFile.setRectificationRate( vo.getRectificationRate() );
        townshipWorkFile.setRiskNum( vo.getRiskNum() );
        townshipWorkFile.setToBeAccepted( vo.getToBeAccepted() );
        townshipWorkFile.setToBeRectifiedNum( vo.getToBeRectifiedNum() );
        townshipWorkFile.setRedAlertNum( vo.getRedAlertNum() );
        townshipWorkFile.setStartEnforcementNum( vo.getStartEnforcementNum() );
        townshipWorkFile.setHasStaffAreaNum( vo.getHasStaffAreaNum() );
        townshipWorkFile.setSubAreaNum( vo.getSubAreaNum() );
        townshipWorkFile.setCompanyNum( vo.getCompanyNum() );
        townshipWorkFile.setNormalCompanyNum( vo.getNormalCompanyNum() );
        townshipWorkFile.setSuspensionCompanyNum( vo.getSuspensionCompanyNum() );
        townshipWorkFile.setPatroledCompanyNum( vo.getPatroledCompanyNum() );
        townshipWorkFile.setPatroledNormalCompanyNum( vo.getPatroledNormalCompanyNum() );
        townshipWorkFile.setPatroledSuspensionCompanyNum( vo.getPatroledSuspensionCompanyNum() );
        townshipWorkFile.setAllLT4AreaCompanyNum( vo.getAllLT4AreaCompanyNum() );
        townshipWorkFile.setPatroaledCompanyRate( vo.getPatroaledCompanyRate() );
        townshipWorkFile.setNormalPatroaledCompanyRate( vo.getNormalPatroaledCompanyRate() );
        townshipWorkFile.setSuspensionPatroaledCompanyRate( vo.getSuspensionPatroaledCompanyRate() );
        // Both timestamps come from the statistics object, and the converter sets no time of its
        // own.
        townshipWorkFile.setLastPatrolTime( vo.getLastPatrolTime() );
        townshipWorkFile.setLastUpdateTime( vo.getLastUpdateTime() );

        return townshipWorkFile;
    }
}
