/*
 * Implements TownshipReformConverter as a Spring component. Each single-object method null-checks
 * its input, builds a new target and copies a fixed set of properties. Each list method loops over
 * its input and calls the single-object method for every element, so the rules for one item hold
 * for every item in a list.
 */
package cn.belrilia.township.manage.converter;

import cn.belrilia.modules.health.vo.summary.ReformAddParamXzxg;
import cn.belrilia.township.manage.model.param.AddReformParam;
import cn.belrilia.township.manage.model.vo.ReformListVo;
import cn.belrilia.township.manage.model.vo.ReformVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TownshipReformConverterImpl implements TownshipReformConverter {

    @Override
    public ReformListVo reformVoToReformListVo(ReformVo vo) {
        if ( vo == null ) {
            return null;
        }

        ReformListVo reformListVo = new ReformListVo();

        reformListVo.setReformId( vo.getReformId() );
        reformListVo.setReformName( vo.getReformName() );
        reformListVo.setFindTime( vo.getFindTime() );
        reformListVo.setFindTimeStr( vo.getFindTimeStr() );
        reformListVo.setActualFinishTime( vo.getActualFinishTime() );
        reformListVo.setAcceptanceDate( vo.getAcceptanceDate() );
        reformListVo.setReformMeasure( vo.getReformMeasure() );
        // isThisFind is set to 0 for every converted item, matching the constant given in the
        // interface's mapping, whatever else the source holds.
        reformListVo.setIsThisFind( 0 );

        return reformListVo;
    }

    @Override
    public List<ReformListVo> voToListVo(List<ReformVo> voList) {
        // A null list returns null, not an empty list, while an empty input list returns a new
        // empty list.
        if ( voList == null ) {
            return null;
        }

        // The list is presized to the input size. A null element becomes a null entry, because the
        // element method returns null for it, so an input of 3 with one null gives 3 entries with
        // one null.
        List<ReformListVo> list = new ArrayList<ReformListVo>( voList.size() );
        for ( ReformVo reformVo : voList ) {
            list.add( reformVoToReformListVo( reformVo ) );
        }

        return list;
    }

    @Override
    public ReformAddParamXzxg addParamToReformParam(AddReformParam param) {
        if ( param == null ) {
            return null;
        }

        ReformAddParamXzxg reformAddParamXzxg = new ReformAddParamXzxg();

        // name and reformItemSourceId come from reformName and patrolId, as the interface's
        // Mappings declare. The remaining five properties copy by equal name.
        reformAddParamXzxg.setName( param.getReformName() );
        reformAddParamXzxg.setReformItemSourceId( param.getPatrolId() );
        reformAddParamXzxg.setFinderName( param.getFinderName() );
        reformAddParamXzxg.setFindTime( param.getFindTime() );
        reformAddParamXzxg.setCid( param.getCid() );
        reformAddParamXzxg.setReformMeasure( param.getReformMeasure() );
        reformAddParamXzxg.setReformGenerationSource( param.getReformGenerationSource() );

        return reformAddParamXzxg;
    }

    @Override
    public List<ReformAddParamXzxg> addParamToReformParam(List<AddReformParam> paramList) {
        if ( paramList == null ) {
            return null;
        }

        List<ReformAddParamXzxg> list = new ArrayList<ReformAddParamXzxg>( paramList.size() );
        for ( AddReformParam addReformParam : paramList ) {
            list.add( addParamToReformParam( addReformParam ) );
        }

        return list;
    }
}
